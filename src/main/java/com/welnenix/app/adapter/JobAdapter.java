/*
 * Lists jobs for a job seeker, with each row showing title, company, location, skills, experience
 * and an applied or rejected status. Rows also have a tap handler and a button that opens a chat
 * about the job. The adapter owns its list: the constructor creates it empty and setJobList
 * refills it, so the reference stays final. Row taps pass the current position and the whole list
 * to the onJobClickListener. The chat button first checks through the package manager that the
 * messaging app is installed, and otherwise shows a short toast.
 */
package com.welnenix.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnenix.app.R;
import com.welnenix.app.models.JobList;

import java.util.ArrayList;
import java.util.List;

public class JobAdapter extends RecyclerView.Adapter<JobAdapter.ViewHolder> {
    private final LayoutInflater layoutInflater;
    /**
     * This list is never replaced, only cleared and refilled, so the list the listener receives is
     * the same object across updates.
     */
    private final List<JobList> jobList;
    private JobAdapter.onJobClickListener listener;
    private Context mContext;

    public JobAdapter(Context mContext, JobAdapter.onJobClickListener listener) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
        this.listener = listener;
        jobList = new ArrayList<>();
    }

    public void setJobList(List<JobList> jobList) {
        // Clearing and notifying first tells the list view that every old row is gone; the insert
        // notice then announces the new rows, for example positions 0 to 4 for five jobs.
        this.jobList.clear();
        notifyDataSetChanged();
        this.jobList.addAll(jobList);
        notifyItemRangeInserted(0, jobList.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_job_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.title.setText(jobList.get(position).getJobTitle());
        holder.company.setText(jobList.get(position).getCompanyName());
        holder.location.setText(jobList.get(position).getLocation());
        holder.skills.setText(jobList.get(position).getKeySkills());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(holder.getAdapterPosition(), jobList);
            }
        });

        // The fresher flag matches the text "true" in any letter case; any other value shows the
        // job's experience text.
        if (jobList.get(position).getIsForFresher().equalsIgnoreCase("true")) {
            holder.experience.setText("For Freshers");
        }else{
            holder.experience.setText(jobList.get(position).getExperience());
        }

        // The applied flag matches "yes" in any letter case; any other value hides both status
        // labels.
        if (jobList.get(position).getIsUserApplied().equalsIgnoreCase("yes")) {
            // A status other than applied or rejected hides both labels, so none carries over
            // from a recycled row.
            if (jobList.get(position).getJobApplicationStatus().equalsIgnoreCase("applied")) {
                holder.status_applied.setVisibility(View.VISIBLE);
                holder.status_rejected.setVisibility(View.GONE);
            } else if (jobList.get(position).getJobApplicationStatus().equalsIgnoreCase("rejected")) {
                holder.status_rejected.setVisibility(View.VISIBLE);
                holder.status_applied.setVisibility(View.GONE);
            } else {
                holder.status_applied.setVisibility(View.GONE);
                holder.status_rejected.setVisibility(View.GONE);
            }
        } else {
            holder.status_applied.setVisibility(View.GONE);
            holder.status_rejected.setVisibility(View.GONE);
        }
        holder.llSendWhspMesssage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Open a WhatsApp chat with the job's phone number and a prefilled message
                if (appInstalledOrNot("com.whatsapp")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The number gets a fixed +91 prefix and the job title, encoded, is placed
                    // into the prefilled text.
                    intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=+91" + jobList.get(holder.getAdapterPosition()).getPhoneNo() + "&text=I AM INTERESTED IN THIS POSITION " + Uri.encode(jobList.get(holder.getAdapterPosition()).getJobTitle()) + "  I AM ATTACHING A PROFILE , AWAITING FOR YOUR RESPONSE."));
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, "WhatsApp is not installed on your device", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reports whether a package is installed by asking for its info: a found package returns true,
     * and the not-found exception for a missing one becomes false.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager packageManager = mContext.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return jobList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.main_layout)
        LinearLayout layout;

        @BindView(R.id.job_title)
        TextView title;

        @BindView(R.id.job_company)
        TextView company;

        @BindView(R.id.job_experience)
        TextView experience;

        @BindView(R.id.job_location)
        TextView location;

        @BindView(R.id.job_skills)
        TextView skills;

        @BindView(R.id.apply_status_applied)
        TextView status_applied;

        @BindView(R.id.apply_status_rejected)
        TextView status_rejected;

        @BindView(R.id.llSendWhspMesssage)
        LinearLayout llSendWhspMesssage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped position together with the adapter's own list, so the caller can read
     * the job at that position.
     */
    public interface onJobClickListener {
        void onItemClick(int position, List<JobList> jobList);
    }
}
