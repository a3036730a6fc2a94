/*
 * Generated ButterKnife binding that fills the ten view fields of an applicant row holder from the
 * row view and clears them in unbind. Every field is required, so a row layout missing any of
 * these ids fails when the holder is created, because the holder binds in its constructor.
 */
package com.welnenix.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenix.app.R;

public class EmployerDetailsJobAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EmployerDetailsJobAdapter.ViewHolder target;

  @UiThread
  public EmployerDetailsJobAdapter$ViewHolder_ViewBinding(
      EmployerDetailsJobAdapter.ViewHolder target, View source) {
    // Stored so unbind can reach the holder later. unbind also uses it to detect a second call.
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'name'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.tx_email, "field 'email'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.tx_number, "field 'number'", TextView.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.tx_experience, "field 'experience'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.tx_location, "field 'location'", TextView.class);
    target.jobAppliedDate = Utils.findRequiredViewAsType(source, R.id.tx_job_applied_date, "field 'jobAppliedDate'", TextView.class);
    target.skills = Utils.findRequiredViewAsType(source, R.id.job_skills, "field 'skills'", TextView.class);
    // The three layouts are the WhatsApp, reject and status areas that the adapter attaches click
    // handlers to and shows or hides.
    target.llSendWhspMesssage = Utils.findRequiredViewAsType(source, R.id.llSendWhspMesssage, "field 'llSendWhspMesssage'", LinearLayout.class);
    target.llRejectApplication = Utils.findRequiredViewAsType(source, R.id.llRejectApplication, "field 'llRejectApplication'", LinearLayout.class);
    target.llApplicationStatus = Utils.findRequiredViewAsType(source, R.id.llApplicationStatus, "field 'llApplicationStatus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployerDetailsJobAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.email = null;
    target.number = null;
    target.experience = null;
    target.location = null;
    target.jobAppliedDate = null;
    target.skills = null;
    target.llSendWhspMesssage = null;
    target.llRejectApplication = null;
    target.llApplicationStatus = null;
  }
}
