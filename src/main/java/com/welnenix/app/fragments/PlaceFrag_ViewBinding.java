/*
 * Connects each view field of PlaceFrag to its view in the inflated layout, and later releases
 * them. The constructor looks up every id in the given root view and assigns the result with the
 * stated type. unbind nulls the same fields and may run only once per binding.
 */
package com.welnenix.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenix.app.R;

public class PlaceFrag_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the binding as cleared.
   */
  private PlaceFrag target;

  /**
   * Each lookup needs the id to exist with the stated view type; otherwise binding stops with an
   * exception whose message uses the field description given here.
   */
  public PlaceFrag_ViewBinding(PlaceFrag target, View source) {
    this.target = target;

    target.titleSpinner = Utils.findRequiredViewAsType(source, R.id.sp_title, "field 'titleSpinner'", Spinner.class);
    target.genderSpinner = Utils.findRequiredViewAsType(source, R.id.sp_gender, "field 'genderSpinner'", Spinner.class);
    target.citySpinner = Utils.findRequiredViewAsType(source, R.id.sp_city, "field 'citySpinner'", Spinner.class);
    target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.sp_state, "field 'stateSpinner'", Spinner.class);
    target.professionalDetails = Utils.findRequiredViewAsType(source, R.id.sp_professional_details, "field 'professionalDetails'", Spinner.class);
    target.et_college = Utils.findRequiredViewAsType(source, R.id.college_name, "field 'et_college'", EditText.class);
    target.et_placement_officer = Utils.findRequiredViewAsType(source, R.id.placement_name, "field 'et_placement_officer'", EditText.class);
    target.et_placement_officer_mob = Utils.findRequiredViewAsType(source, R.id.placement_mobile, "field 'et_placement_officer_mob'", EditText.class);
    target.place_fname = Utils.findRequiredViewAsType(source, R.id.fname, "field 'place_fname'", EditText.class);
    target.place_lname = Utils.findRequiredViewAsType(source, R.id.lname, "field 'place_lname'", EditText.class);
    target.place_email = Utils.findRequiredViewAsType(source, R.id.email, "field 'place_email'", EditText.class);
    target.place_nationality = Utils.findRequiredViewAsType(source, R.id.nationality, "field 'place_nationality'", EditText.class);
    target.et_dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'et_dob'", EditText.class);
    target.place_preferredCompany = Utils.findRequiredViewAsType(source, R.id.preferred_company, "field 'place_preferredCompany'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit_placeme, "field 'btnSubmit'", Button.class);
    target.disclaimer = Utils.findRequiredViewAsType(source, R.id.check_disclaimer, "field 'disclaimer'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PlaceFrag target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    // After this, any PlaceFrag code that touches these fields would meet null views, so it must
    // not run once the binding is cleared.
    target.titleSpinner = null;
    target.genderSpinner = null;
    target.citySpinner = null;
    target.stateSpinner = null;
    target.professionalDetails = null;
    target.et_college = null;
    target.et_placement_officer = null;
    target.et_placement_officer_mob = null;
    target.place_fname = null;
    target.place_lname = null;
    target.place_email = null;
    target.place_nationality = null;
    target.et_dob = null;
    target.place_preferredCompany = null;
    target.btnSubmit = null;
    target.disclaimer = null;
  }
}
