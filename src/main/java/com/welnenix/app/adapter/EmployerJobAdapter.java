/*
 * Shows an employer's posted jobs in a list, one row per entry of a list set from outside, with
 * title, company, a status icon and applicant and referral counts. onCreateViewHolder inflates
 * each row, and ViewHolder binds its fields with ButterKnife. onBindViewHolder fills the fields
 * and attaches click handlers that pass the row position or job to the OnItemClickListener given
 * at construction. setJobList only swaps the reference and sends no change notice, so callers must
 * ask for a refresh themselves after setting a new list.
 */
package com.welnenix.app.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnenix.app.R;
import com.welnenix.app.models.JobList;

import java.util.List;

public class EmployerJobAdapter extends RecyclerView.Adapter<EmployerJobAdapter.ViewHolder> {
    private final LayoutInflater layoutInflater;
    /**
     * Null until setJobList is called; until then the adapter reports zero rows.
     */
    private List<JobList> jobList;
    private final OnItemClickListener listener;
    Context mContext;

    public EmployerJobAdapter(Context mContext, OnItemClickListener listener) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
        this.listener = listener;
    }

    public void setJobList(List<JobList> jobList) {
        this.jobList = jobList;
    }

    public int getJobListSize() {
        // A null list counts as zero rows, so the list view can be attached before any data
        // arrives.
        return jobList == null ? 0 : Math.max(jobList.size(), 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_job_list_employer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.title.setText(jobList.get(position).getJobTitle());
        holder.companyName.setText(jobList.get(position).getCompanyName());
        // Only the exact, case-sensitive status "Inactive" gets the progress icon; any other
        // value, such as "Active" or "inactive", gets the active icon.
        if (jobList.get(holder.getAdapterPosition()).getJobStatus().equals("Inactive")) {
            holder.status.setImageResource(R.drawable.ic_progress);
        } else {
            holder.status.setImageResource(R.drawable.ic_active);
        }

        holder.txViewApplicants.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applicants open through the listener only when the job has at least one; a null
                // or empty list shows a one-button dialog instead, and its Ok button just
                // dismisses it.
                if (jobList.get(holder.getAdapterPosition()).getAppliedUserList() != null && jobList.get(holder.getAdapterPosition()).getAppliedUserList().size() > 0) {
                    listener.onItemClick(holder.getAdapterPosition(), view);
                } else {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
                    dialogBuilder.setMessage("No applicants to view at this time.").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    dialogBuilder.show();
                }
            }
        });

        // A non-empty referral count string is shown as is, so "5" becomes "Total Referrals: 5";
        // an empty string shows 0.
        if (!jobList.get(holder.getAdapterPosition()).getTotalReferralCount().isEmpty()) {
            holder.txReferralsCount.setText("Total Referrals: " + jobList.get(holder.getAdapterPosition()).getTotalReferralCount());
        } else {
            holder.txReferralsCount.setText("Total Referrals: 0");
        }

        // A null applied list is shown as 0, so a recycled row doesn't keep the previous job's count.
        if (jobList.get(holder.getAdapterPosition()).getAppliedUserList() != null) {
            holder.applicantsCount.setText("Total Applicants: " + jobList.get(holder.getAdapterPosition()).getAppliedUserList().size());
        } else {
            holder.applicantsCount.setText("Total Applicants: 0");
        }

        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like the applicants handler, these read the adapter position at click time.
                listener.onEditClick(jobList.get(holder.getAdapterPosition()));
            }
        });

        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the position and the job id are read at click time, so they follow the row
                // if items have moved since it was bound.
                listener.onDeleteClick(holder.getAdapterPosition(), jobList.get(holder.getAdapterPosition()).getJobId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return getJobListSize();
    }

    /**
     * Row callbacks: onItemClick when a job with applicants is opened, onEditClick with the whole
     * job, and onDeleteClick with the position and the job id.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);

        void onEditClick(JobList jobList);

        void onDeleteClick(int position, String jobId);
    }

    /**
     * Fields are protected rather than private, so the binding class in the same package can
     * assign and clear them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.main_layout)
        protected LinearLayout mainLayout;

        @BindView(R.id.tx_job_title)
        protected TextView title;
        @BindView(R.id.tx_companyname)
        protected TextView companyName;
        @BindView(R.id.tx_applicants_count)
        protected TextView applicantsCount;
        @BindView(R.id.img_status)
        protected ImageView status;
        @BindView(R.id.txViewApplicants)
        protected TextView txViewApplicants;

        @BindView(R.id.img_edit)
        protected ImageView edit;
        @BindView(R.id.img_delete)
        protected ImageView delete;

        @BindView(R.id.llEdit)
        protected LinearLayout llEdit;
        @BindView(R.id.llDelete)
        protected LinearLayout llDelete;
        @BindView(R.id.llReferralCount)
        protected LinearLayout llReferralCount;
        @BindView(R.id.tx_referrals_count)
        protected TextView txReferralsCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
