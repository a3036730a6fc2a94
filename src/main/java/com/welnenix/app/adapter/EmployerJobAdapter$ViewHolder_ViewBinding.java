/*
 * Binds the twelve view fields of an employer job row holder to views found by id inside the row
 * view, and later clears them. The constructor fills each field from the source view. unbind sets
 * every field back to null, so a holder does not keep its views after the row is released.
 */
package com.welnenix.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenix.app.R;

/**
 * Holds the one target whose fields were filled, so unbind knows which holder to clear.
 */
public class EmployerJobAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EmployerJobAdapter.ViewHolder target;

  /**
   * Each lookup is required: if an id is missing or the view found has another type, the lookup
   * fails at once, and the quoted field name identifies the field in that failure.
   */
  public EmployerJobAdapter$ViewHolder_ViewBinding(EmployerJobAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tx_job_title, "field 'title'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.tx_companyname, "field 'companyName'", TextView.class);
    target.applicantsCount = Utils.findRequiredViewAsType(source, R.id.tx_applicants_count, "field 'applicantsCount'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'status'", ImageView.class);
    target.txViewApplicants = Utils.findRequiredViewAsType(source, R.id.txViewApplicants, "field 'txViewApplicants'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'edit'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'delete'", ImageView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    target.llReferralCount = Utils.findRequiredViewAsType(source, R.id.llReferralCount, "field 'llReferralCount'", LinearLayout.class);
    target.txReferralsCount = Utils.findRequiredViewAsType(source, R.id.tx_referrals_count, "field 'txReferralsCount'", TextView.class);
  }

  @Override
  public void unbind() {
    EmployerJobAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of running again
    // on an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.title = null;
    target.companyName = null;
    target.applicantsCount = null;
    target.status = null;
    target.txViewApplicants = null;
    target.edit = null;
    target.delete = null;
    target.llEdit = null;
    target.llDelete = null;
    target.llReferralCount = null;
    target.txReferralsCount = null;
  }
}
