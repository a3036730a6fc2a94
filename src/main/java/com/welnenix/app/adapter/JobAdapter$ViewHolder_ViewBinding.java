/*
 * Binds the nine view fields of a job seeker's job row holder to views found by id in the row
 * view, and clears them on unbind. Lookups are required, so a row layout that lacks any of these
 * ids, or holds a view of another type, fails when the holder is built. A second unbind call
 * throws, because the target reference is nulled before the fields are cleared.
 */
package com.welnenix.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenix.app.R;

public class JobAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JobAdapter.ViewHolder target;

  /**
   * Fields are assigned directly, which works because the holder's fields have package access and
   * this class is in the same package.
   */
  public JobAdapter$ViewHolder_ViewBinding(JobAdapter.ViewHolder target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'layout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.job_title, "field 'title'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.job_company, "field 'company'", TextView.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.job_experience, "field 'experience'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.job_location, "field 'location'", TextView.class);
    target.skills = Utils.findRequiredViewAsType(source, R.id.job_skills, "field 'skills'", TextView.class);
    target.status_applied = Utils.findRequiredViewAsType(source, R.id.apply_status_applied, "field 'status_applied'", TextView.class);
    target.status_rejected = Utils.findRequiredViewAsType(source, R.id.apply_status_rejected, "field 'status_rejected'", TextView.class);
    target.llSendWhspMesssage = Utils.findRequiredViewAsType(source, R.id.llSendWhspMesssage, "field 'llSendWhspMesssage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JobAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.title = null;
    target.company = null;
    target.experience = null;
    target.location = null;
    target.skills = null;
    target.status_applied = null;
    target.status_rejected = null;
    target.llSendWhspMesssage = null;
  }
}
