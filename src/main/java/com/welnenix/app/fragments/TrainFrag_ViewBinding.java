/*
 * Wires the views of a training sign-up form layout into the fields of a TrainFrag, and later
 * clears them. The constructor finds each view in the given root view by its resource id, casts it
 * to the expected widget type and stores it straight on the target's fields. unbind sets those
 * same fields back to null. The binding keeps one reference to its target, so unbind can run only
 * once per instance, after the constructor.
 */
package com.welnenix.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenix.app.R;

public class TrainFrag_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private TrainFrag target;

  public TrainFrag_ViewBinding(TrainFrag target, View source) {
    this.target = target;

    // Each lookup uses Utils.findRequiredViewAsType, which throws if the id is not under source or
    // the view has another type. The layout must therefore contain every id listed here. The
    // quoted string names the field in that error message.
    target.citySpinner = Utils.findRequiredViewAsType(source, R.id.sp_city, "field 'citySpinner'", Spinner.class);
    target.genderSpinner = Utils.findRequiredViewAsType(source, R.id.sp_gender, "field 'genderSpinner'", Spinner.class);
    target.courseCitySpinner = Utils.findRequiredViewAsType(source, R.id.sp_course_city, "field 'courseCitySpinner'", Spinner.class);
    target.coursesSpinner = Utils.findRequiredViewAsType(source, R.id.sp_courses, "field 'coursesSpinner'", Spinner.class);
    target.professionalDetails = Utils.findRequiredViewAsType(source, R.id.sp_professional_details, "field 'professionalDetails'", Spinner.class);
    target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.sp_professional_type, "field 'typeSpinner'", Spinner.class);
    target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.sp_state, "field 'stateSpinner'", Spinner.class);
    target.titleSpinner = Utils.findRequiredViewAsType(source, R.id.sp_title, "field 'titleSpinner'", Spinner.class);
    target.yearsSpinner = Utils.findRequiredViewAsType(source, R.id.sp_years, "field 'yearsSpinner'", Spinner.class);
    target.monthsSpinner = Utils.findRequiredViewAsType(source, R.id.sp_months, "field 'monthsSpinner'", Spinner.class);
    target.industrySpinner = Utils.findRequiredViewAsType(source, R.id.sp_industry, "field 'industrySpinner'", Spinner.class);
    target.jobRoleSpinner = Utils.findRequiredViewAsType(source, R.id.sp_job_role, "field 'jobRoleSpinner'", Spinner.class);
    target.train_fname = Utils.findRequiredViewAsType(source, R.id.fname, "field 'train_fname'", EditText.class);
    target.train_lname = Utils.findRequiredViewAsType(source, R.id.lname, "field 'train_lname'", EditText.class);
    target.train_email = Utils.findRequiredViewAsType(source, R.id.email, "field 'train_email'", EditText.class);
    target.train_nationality = Utils.findRequiredViewAsType(source, R.id.nationality, "field 'train_nationality'", EditText.class);
    target.train_dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'train_dob'", EditText.class);
    // The field train_jobrole is filled from the view with id function, so changing that layout id
    // means changing this lookup too.
    target.train_jobrole = Utils.findRequiredViewAsType(source, R.id.function, "field 'train_jobrole'", EditText.class);
    target.train_skills = Utils.findRequiredViewAsType(source, R.id.skills, "field 'train_skills'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit_trainme, "field 'btnSubmit'", Button.class);
    // Bound as a LinearLayout, so the view with id layout_experience must be a LinearLayout or a
    // subclass of it.
    target.layout_exp = Utils.findRequiredViewAsType(source, R.id.layout_experience, "field 'layout_exp'", LinearLayout.class);
    target.disclaimer = Utils.findRequiredViewAsType(source, R.id.check_disclaimer, "field 'disclaimer'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the member is nulled before the fields are cleared. A
    // second call then finds null and throws IllegalStateException instead of clearing twice.
    TrainFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the fragment no longer holds the views once the
    // binding is released. A field added to the constructor must also be cleared here.
    target.citySpinner = null;
    target.genderSpinner = null;
    target.courseCitySpinner = null;
    target.coursesSpinner = null;
    target.professionalDetails = null;
    target.typeSpinner = null;
    target.stateSpinner = null;
    target.titleSpinner = null;
    target.yearsSpinner = null;
    target.monthsSpinner = null;
    target.industrySpinner = null;
    target.jobRoleSpinner = null;
    target.train_fname = null;
    target.train_lname = null;
    target.train_email = null;
    target.train_nationality = null;
    target.train_dob = null;
    target.train_jobrole = null;
    target.train_skills = null;
    target.btnSubmit = null;
    target.layout_exp = null;
    target.disclaimer = null;
  }
}
