/*
 * Binds ReferFrag's points text view from the layout by id and clears it on unbind. A second
 * unbind throws IllegalStateException.
 */
package com.welnenix.app.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenix.app.R;

public class ReferFrag_ViewBinding implements Unbinder {
  private ReferFrag target;

  @UiThread
  public ReferFrag_ViewBinding(ReferFrag target, View source) {
    this.target = target;

    target.points = Utils.findRequiredViewAsType(source, R.id.tx_referal_count, "field 'points'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.points = null;
  }
}
