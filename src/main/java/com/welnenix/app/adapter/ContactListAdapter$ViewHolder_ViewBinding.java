/*
 * Generated ButterKnife binding that fills a contact row holder's two text views and its checkbox
 * from the row view, then nulls them in unbind. A second unbind throws, because the first one
 * clears target.
 */
package com.welnenix.app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenix.app.R;

public class ContactListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactListAdapter.ViewHolder target;

  @UiThread
  public ContactListAdapter$ViewHolder_ViewBinding(ContactListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails, naming the field, if the row layout lacks the id or holds a view of
    // another type.
    target.contactNo = Utils.findRequiredViewAsType(source, R.id.contact_number, "field 'contactNo'", TextView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.isSelected = Utils.findRequiredViewAsType(source, R.id.cbContactSelected, "field 'isSelected'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactNo = null;
    target.contactName = null;
    target.isSelected = null;
  }
}
