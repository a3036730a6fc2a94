/*
 * Binds the search form's six views from the inflated layout onto the fragment's protected fields,
 * looking each up by id as a required view of the expected type. unbind clears the stored target
 * first and then nulls the fields, so a second unbind throws IllegalStateException.
 */
package com.welnenix.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenix.app.R;

public class JobSearchQueryFrag_ViewBinding implements Unbinder {
  private JobSearchQueryFrag target;

  public JobSearchQueryFrag_ViewBinding(JobSearchQueryFrag target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.et_companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'et_companyName'", EditText.class);
    target.et_skills = Utils.findRequiredViewAsType(source, R.id.skills, "field 'et_skills'", EditText.class);
    target.industrySpinner = Utils.findRequiredViewAsType(source, R.id.industry, "field 'industrySpinner'", Spinner.class);
    target.yearsSpinner = Utils.findRequiredViewAsType(source, R.id.experience, "field 'yearsSpinner'", Spinner.class);
    target.citySpinner = Utils.findRequiredViewAsType(source, R.id.location, "field 'citySpinner'", Spinner.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submit'", Button.class);
  }

  @Override
  public void unbind() {
    JobSearchQueryFrag target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_companyName = null;
    target.et_skills = null;
    target.industrySpinner = null;
    target.yearsSpinner = null;
    target.citySpinner = null;
    target.submit = null;
  }
}
