/*
 * Connects the nine annotated view fields of EmployeeJobDetailsFragment to views in the inflated
 * layout and sets them back to null on unbind. Each lookup finds the view by id in source and
 * casts it to the field's type; ButterKnife's findRequiredViewAsType throws when the id is missing
 * or the view has another type. unbind nulls every field and the target reference, so a second
 * call throws.
 */
package com.welnenix.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenix.app.R;

public class EmployeeJobDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private EmployeeJobDetailsFragment target;

  public EmployeeJobDetailsFragment_ViewBinding(EmployeeJobDetailsFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the view cannot be found or cast.
    target.jobDescription = Utils.findRequiredViewAsType(source, R.id.tx_job_desc, "field 'jobDescription'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.tx_location, "field 'location'", TextView.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.tx_experience, "field 'experience'", TextView.class);
    target.industry = Utils.findRequiredViewAsType(source, R.id.tx_industry, "field 'industry'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.tx_company, "field 'company'", TextView.class);
    target.skills = Utils.findRequiredViewAsType(source, R.id.tx_skill, "field 'skills'", TextView.class);
    target.vacancy = Utils.findRequiredViewAsType(source, R.id.tx_vacancy, "field 'vacancy'", TextView.class);
    target.imgRefer = Utils.findRequiredViewAsType(source, R.id.refer, "field 'imgRefer'", ImageView.class);
    target.applyJob = Utils.findRequiredViewAsType(source, R.id.btnApply_register, "field 'applyJob'", Button.class);
  }

  @Override
  public void unbind() {
    EmployeeJobDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call fails the check above.
    this.target = null;

    target.jobDescription = null;
    target.location = null;
    target.experience = null;
    target.industry = null;
    target.company = null;
    target.skills = null;
    target.vacancy = null;
    target.imgRefer = null;
    target.applyJob = null;
  }
}
