/*
 * Butter Knife binding for AccountStatusFragment. The constructor finds the refresh and status
 * views in the inflated layout and assigns them to the fragment's fields. unbind clears both
 * fields, and because it also nulls the target, a second call throws.
 */
package com.welnenix.app.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenix.app.R;

public class AccountStatusFragment_ViewBinding implements Unbinder {
  private AccountStatusFragment target;

  @UiThread
  public AccountStatusFragment_ViewBinding(AccountStatusFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the layout or the view is not a
    // TextView.
    target.txRefresh = Utils.findRequiredViewAsType(source, R.id.img_refresh, "field 'txRefresh'", TextView.class);
    target.txStatus = Utils.findRequiredViewAsType(source, R.id.tx_status, "field 'txStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txRefresh = null;
    target.txStatus = null;
  }
}
