package com.welnenix.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenix.app.R;

/**
 * Copies views found under one root view into a RegisterFrag's fields, then clears them on unbind;
 * each instance serves one target and one unbind.
 */
public class RegisterFrag_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, then becomes null, which is how a repeated unbind is
   * detected.
   */
  private RegisterFrag target;

  /**
   * Every lookup searches the given source view, so all 26 ids must exist in that layout; the
   * first missing id stops construction and leaves later fields unset.
   */
  public RegisterFrag_ViewBinding(RegisterFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // the requested class; the quoted text names the field in that message.
    target.citySpinner = Utils.findRequiredViewAsType(source, R.id.sp_city, "field 'citySpinner'", Spinner.class);
    target.genderSpinner = Utils.findRequiredViewAsType(source, R.id.sp_gender, "field 'genderSpinner'", Spinner.class);
    target.professionalDetails = Utils.findRequiredViewAsType(source, R.id.sp_professional_details, "field 'professionalDetails'", Spinner.class);
    target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.sp_professional_type, "field 'typeSpinner'", Spinner.class);
    target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.sp_state, "field 'stateSpinner'", Spinner.class);
    target.titleSpinner = Utils.findRequiredViewAsType(source, R.id.sp_title, "field 'titleSpinner'", Spinner.class);
    target.yearsSpinner = Utils.findRequiredViewAsType(source, R.id.sp_years, "field 'yearsSpinner'", Spinner.class);
    target.monthsSpinner = Utils.findRequiredViewAsType(source, R.id.sp_months, "field 'monthsSpinner'", Spinner.class);
    // Both lacks and thousands are bound as Spinner, so their layout views must be spinners too.
    target.lacks = Utils.findRequiredViewAsType(source, R.id.lacks, "field 'lacks'", Spinner.class);
    target.thousands = Utils.findRequiredViewAsType(source, R.id.thousands, "field 'thousands'", Spinner.class);
    target.industrySpinner = Utils.findRequiredViewAsType(source, R.id.sp_industry, "field 'industrySpinner'", Spinner.class);
    target.jobRoleSpinner = Utils.findRequiredViewAsType(source, R.id.sp_job_role, "field 'jobRoleSpinner'", Spinner.class);
    // The EditText fields start here; et_role is read from R.id.function, so renaming that id
    // means changing this lookup.
    target.et_fname = Utils.findRequiredViewAsType(source, R.id.fname, "field 'et_fname'", EditText.class);
    target.et_lname = Utils.findRequiredViewAsType(source, R.id.lname, "field 'et_lname'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.email, "field 'et_email'", EditText.class);
    target.et_dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'et_dob'", EditText.class);
    target.et_company = Utils.findRequiredViewAsType(source, R.id.company, "field 'et_company'", EditText.class);
    target.et_role = Utils.findRequiredViewAsType(source, R.id.function, "field 'et_role'", EditText.class);
    // Both the register and update buttons are required lookups, so the layout must contain both.
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnSubmit_register, "field 'btnRegister'", Button.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate_register, "field 'btnUpdate'", Button.class);
    target.passport = Utils.findRequiredViewAsType(source, R.id.check_passport, "field 'passport'", CheckBox.class);
    target.disclaimer = Utils.findRequiredViewAsType(source, R.id.check_disclaimer, "field 'disclaimer'", CheckBox.class);
    // img_attach is bound as TextView, so turning its layout view into an ImageView would fail the
    // type check here.
    target.img_attach = Utils.findRequiredViewAsType(source, R.id.img_attachment, "field 'img_attach'", TextView.class);
    target.tx_attach = Utils.findRequiredViewAsType(source, R.id.tx_attachment, "field 'tx_attach'", TextView.class);
    // These containers must be LinearLayout in the XML; changing their type there needs the same
    // change here.
    target.layout_exp = Utils.findRequiredViewAsType(source, R.id.layout_experience, "field 'layout_exp'", LinearLayout.class);
    target.layout_ctc = Utils.findRequiredViewAsType(source, R.id.layout_ctc, "field 'layout_ctc'", LinearLayout.class);
  }

  /**
   * Drops the fragment's view references so it stops holding views after they are torn down.
   */
  @Override
  public void unbind() {
    RegisterFrag target = this.target;
    // A second call finds target already null and throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding itself no longer refers to the
    // fragment.
    this.target = null;

    // Every field set in the constructor is nulled below; a field added there must be added here
    // as well.
    target.citySpinner = null;
    target.genderSpinner = null;
    target.professionalDetails = null;
    target.typeSpinner = null;
    target.stateSpinner = null;
    target.titleSpinner = null;
    target.yearsSpinner = null;
    target.monthsSpinner = null;
    target.lacks = null;
    target.thousands = null;
    target.industrySpinner = null;
    target.jobRoleSpinner = null;
    target.et_fname = null;
    target.et_lname = null;
    target.et_email = null;
    target.et_dob = null;
    target.et_company = null;
    target.et_role = null;
    target.btnRegister = null;
    target.btnUpdate = null;
    target.passport = null;
    target.disclaimer = null;
    target.img_attach = null;
    target.tx_attach = null;
    target.layout_exp = null;
    target.layout_ctc = null;
  }
}
