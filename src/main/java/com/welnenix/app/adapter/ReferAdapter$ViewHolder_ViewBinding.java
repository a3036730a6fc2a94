/*
 * Binds the three text fields of a referral row holder to the name, number and points views found
 * by id in the row, and clears them on unbind. A missing view, or one of the wrong type, fails the
 * required lookup when the holder is created. A second unbind throws, because target is nulled
 * before the fields are cleared.
 */
package com.welnenix.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenix.app.R;

public class ReferAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReferAdapter.ViewHolder target;

  public ReferAdapter$ViewHolder_ViewBinding(ReferAdapter.ViewHolder target, View source) {
    this.target = target;

    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.contactNo = Utils.findRequiredViewAsType(source, R.id.contact_number, "field 'contactNo'", TextView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.contact_points, "field 'points'", TextView.class);
  }

  @Override
  public void unbind() {
    ReferAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactName = null;
    target.contactNo = null;
    target.points = null;
  }
}
