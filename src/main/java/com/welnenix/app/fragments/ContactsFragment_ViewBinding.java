/*
 * Butter Knife binding for ContactsFragment that assigns the contacts RecyclerView from the
 * inflated layout and clears it on unbind. unbind nulls its target, so calling it a second time
 * throws IllegalStateException.
 */
package com.welnenix.app.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenix.app.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  @UiThread
  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    this.target = target;

    // Fails when the layout has no recycler_contacts view or that view is not a RecyclerView.
    target.contactsView = Utils.findRequiredViewAsType(source, R.id.recycler_contacts, "field 'contactsView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactsView = null;
  }
}
