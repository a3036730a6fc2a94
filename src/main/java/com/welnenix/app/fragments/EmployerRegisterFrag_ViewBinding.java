/*
 * Connects each view field of EmployerRegisterFrag to its view in the inflated layout and clears
 * those fields again on unbind. ButterKnife.bind creates this binder, and unbind may run only
 * once.
 */
package com.welnenix.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenix.app.R;

public class EmployerRegisterFrag_ViewBinding implements Unbinder {
  private EmployerRegisterFrag target;

  @UiThread
  public EmployerRegisterFrag_ViewBinding(EmployerRegisterFrag target, View source) {
    this.target = target;

    target.genderSpinner = Utils.findRequiredViewAsType(source, R.id.sp_gender, "field 'genderSpinner'", Spinner.class);
    target.titleSpinner = Utils.findRequiredViewAsType(source, R.id.sp_title, "field 'titleSpinner'", Spinner.class);
    target.et_fname = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'et_fname'", EditText.class);
    target.et_lname = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'et_lname'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.email, "field 'et_email'", EditText.class);
    target.et_mobNo = Utils.findRequiredViewAsType(source, R.id.phone_no, "field 'et_mobNo'", EditText.class);
    target.et_company = Utils.findRequiredViewAsType(source, R.id.company, "field 'et_company'", EditText.class);
    target.et_designation = Utils.findRequiredViewAsType(source, R.id.designation, "field 'et_designation'", EditText.class);
    target.premiumAct = Utils.findRequiredViewAsType(source, R.id.check_account, "field 'premiumAct'", CheckBox.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.btnSubmit_register, "field 'submit'", Button.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.btnUpdate_register, "field 'update'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployerRegisterFrag target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so any later use of them in the fragment meets null.
    target.genderSpinner = null;
    target.titleSpinner = null;
    target.et_fname = null;
    target.et_lname = null;
    target.et_email = null;
    target.et_mobNo = null;
    target.et_company = null;
    target.et_designation = null;
    target.premiumAct = null;
    target.submit = null;
    target.update = null;
  }
}
