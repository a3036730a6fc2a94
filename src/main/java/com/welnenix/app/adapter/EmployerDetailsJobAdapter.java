/*
 * Fills rows listing the applicants for a job, for an employer. Each row shows the applicant's
 * name, city, job type, formatted application date, skills, email and number. Depending on the
 * application status, it shows either a reject control or a status area. Tapping the WhatsApp area
 * opens a chat link prefilled for the applicant's number. Tapping reject hands the row position
 * and the whole list to OnJobApplicationClickListener, which decides what happens. The click
 * handlers read the holder's adapter position at click time, while the displayed fields use the
 * position from bind time.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnenix.app.R;
import com.welnenix.app.models.AppliedUserList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EmployerDetailsJobAdapter extends RecyclerView.Adapter<EmployerDetailsJobAdapter.ViewHolder> {

    private final LayoutInflater layoutInflater;
    private ArrayList<AppliedUserList> appliedList;
    /**
     * Used to inflate rows and to start the WhatsApp and email activities.
     */
    private Context mContext;
    private OnJobApplicationClickListener listener;

    public EmployerDetailsJobAdapter(Context mContext, ArrayList<AppliedUserList> appliedList, OnJobApplicationClickListener listener) {
        this.appliedList = appliedList;
        this.mContext = mContext;
        this.listener = listener;
        layoutInflater = LayoutInflater.from(mContext);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.item_employer_job_details, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // First and last names are joined with a space, e.g. "Ann" + "Lee" gives "Ann Lee".
        String fullName = appliedList.get(position).getFirstName() + " " + appliedList.get(position).getLastName();
        holder.name.setText(fullName);
        holder.location.setText(appliedList.get(position).getCity());
        holder.experience.setText(appliedList.get(position).getJobType());
        // An empty result means the date could not be parsed, so the raw value is shown instead.
        String date = convertDateToDAYDDMMM(appliedList.get(position).getAppliedJobDate());
        if (date != null && !date.isEmpty()) {
            holder.jobAppliedDate.setText("Applied On: " + date);
        } else
            holder.jobAppliedDate.setText("Applied On: " + appliedList.get(position).getAppliedJobDate());

        String skill = appliedList.get(position).getSkills();
        // Null or empty skills show "N/A".
        if (skill != null && !skill.isEmpty()) {
            holder.skills.setText(skill);
        } else {
            holder.skills.setText("N/A");
        }

        holder.email.setText(appliedList.get(position).getEmail());
        holder.number.setText(appliedList.get(position).getMobileNo());

        String jobStatus = appliedList.get(position).getJobApplicationStatus();
        if (jobStatus.equals("Rejected")) {//application status

            // Both branches set both views, because a recycled row may still carry the previous
            // item's visibility.
            holder.llRejectApplication.setVisibility(View.GONE);
            holder.llApplicationStatus.setVisibility(View.VISIBLE);

        } else {
            holder.llRejectApplication.setVisibility(View.VISIBLE);
            holder.llApplicationStatus.setVisibility(View.GONE);
        }

        //message the applicant on WhatsApp
        holder.llSendWhspMesssage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Puts +91 in front of the stored number and builds a chat link that carries a
                    // fixed thank-you message.
                    String contact = "+91" + appliedList.get(holder.getAdapterPosition()).getMobileNo();
                    String url = "https://api.whatsapp.com/send?phone=" + contact + "&text= Thank you for your application, we will review your profile and update you soon.";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    mContext.startActivity(i);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        holder.llRejectApplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time, so the row's current place in the list is
                // reported even after items have moved.
                listener.onItemClick(holder.getAdapterPosition(), appliedList);
            }
        });

    }

    /**
     * Reports whether a package is installed by asking PackageManager for its info. A
     * NameNotFoundException means it is not installed.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = mContext.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    @Override
    public int getItemCount() {
        return appliedList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tx_name)
        protected TextView name;
        @BindView(R.id.tx_email)
        protected TextView email;
        @BindView(R.id.tx_number)
        protected TextView number;
        @BindView(R.id.tx_experience)
        protected TextView experience;
        @BindView(R.id.tx_location)
        protected TextView location;
        @BindView(R.id.tx_job_applied_date)
        protected TextView jobAppliedDate;
        @BindView(R.id.job_skills)
        protected TextView skills;
        @BindView(R.id.llSendWhspMesssage)
        LinearLayout llSendWhspMesssage;//whatsapp message

        @BindView(R.id.llRejectApplication)
        LinearLayout llRejectApplication;

        @BindView(R.id.llApplicationStatus)
        LinearLayout llApplicationStatus;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnJobApplicationClickListener {
        void onItemClick(int position, List<AppliedUserList> allValues);
    }

    /**
     * Uses ACTION_SENDTO with a mailto: Uri and passes the addresses and subject as extras. If no
     * app resolves the intent, nothing happens and no ActivityNotFoundException is raised.
     */
    public void composeEmail(String[] addresses, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(intent);
        }
    }

    /**
     * Parses the leading yyyy-MM-dd part of the input in the default locale. A null or unparsable
     * input returns an empty string, and onBindViewHolder takes that as the cue to show the raw
     * value.
     */
    private String convertDateToDAYDDMMM(String appliedDate) {
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String formattedDate = "";
        try {
            Date date = input.parse(appliedDate);                 // parse input
            if (date != null) {
                SimpleDateFormat day = new SimpleDateFormat("EEEE", Locale.getDefault());
                SimpleDateFormat dayOfMonth = new SimpleDateFormat("dd", Locale.getDefault());
                SimpleDateFormat month = new SimpleDateFormat("MMM", Locale.getDefault());
                SimpleDateFormat year = new SimpleDateFormat("yyyy", Locale.getDefault());

                // Each part is formatted on its own and the parts are joined, giving full weekday
                // name, short month name, two-digit day, a comma, then the year.
                formattedDate = day.format(date) + " " + month.format(date) + " " + dayOfMonth.format(date) + ", " + year.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formattedDate;
    }


}
