/*
 * Shows the details of one job to an employee and lets them apply to it or refer contacts for it.
 * newInstance stores the job in the arguments under "jobList", and onCreateView binds the views
 * and reads the job back. onActivityCreated then fills the views, parses the stored user record
 * from preferences and sets the click listeners, so no click can reach obj before it is parsed.
 * Applying posts the user and job ids and, on a response, marks the job as applied on screen and
 * in jobList. Referring asks for READ_CONTACTS on API 23 and above before it opens
 * ContactsFragment.
 */
package com.welnenix.app.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welnenix.app.Config;
import com.welnenix.app.R;
import com.welnenix.app.activities.HomeActivity;
import com.welnenix.app.api.NetworkReceiver;
import com.welnenix.app.models.JobList;
import com.welnenix.app.models.JobListModel;
import com.welnenix.app.models.NumberRegistrationModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeJobDetailsFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.refer)
    protected ImageView imgRefer;
    @BindView(R.id.btnApply_register)
    protected Button applyJob;
    @BindView(R.id.tx_job_desc)
    protected TextView jobDescription;
    @BindView(R.id.tx_location)
    protected TextView location;
    @BindView(R.id.tx_experience)
    protected TextView experience;
    @BindView(R.id.tx_industry)
    protected TextView industry;
    @BindView(R.id.tx_company)
    protected TextView company;
    @BindView(R.id.tx_skill)
    protected TextView skills;
    @BindView(R.id.tx_vacancy)
    protected TextView vacancy;
    private FragmentActivity activity;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only on results
     * that carry this code.
     */
    private static final int MY_PERMISSIONS = 123;
    /**
     * Appended to Config.BASE_URL to form the apply URL.
     */
    private static final String endpoint = "ApplyJob";
    /**
     * Replaced in onCreateView by the job from the arguments; applyToJob later sets its applied
     * flag so repeat taps are caught.
     */
    private JobList jobList = new JobList();
    /**
     * Parsed from preferences in onActivityCreated; onClick reads its registration status and
     * applyToJob reads its user id.
     */
    private NumberRegistrationModel obj;
    private Gson gson = new Gson();

    public EmployeeJobDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here and used for toasts and permission checks, and cast to HomeActivity for the
        // progress dialog.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.employee_job_details, container, false);
        // Binding here sets the view fields that setValues and the listeners use later in
        // onActivityCreated.
        ButterKnife.bind(this, rootView);
        // Needs the arguments set by newInstance; the no-argument constructor sets none, so
        // getArguments returns null for it.
        jobList = getArguments().getParcelable("jobList");
        return rootView;
    }

    /**
     * Creates the fragment with the job stored in its arguments; onCreateView reads it back under
     * the same "jobList" key.
     */
    public static EmployeeJobDetailsFragment newInstance(JobList list) {
        EmployeeJobDetailsFragment fragment = new EmployeeJobDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("jobList", list);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the action bar title on attach, so the host must be an AppCompatActivity that has a
     * support action bar.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Job Details");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views are bound and jobList holds the job from the
        // arguments.
        setValues();
        imgRefer.setOnClickListener(this);
        String jsonObj = getPreferences(Config.USER_DETAIL_OBJ);
        obj = gson.fromJson(jsonObj, NumberRegistrationModel.class);
        applyJob.setOnClickListener(this);

    }

    /**
     * Copies the job fields into the bound views and shows the applied image when the job is
     * already marked as applied.
     */
    private void setValues() {
        jobDescription.setText(jobList.getJobDescription());
        location.setText(jobList.getLocation());
        // Compared ignoring case, so "TRUE" also shows "For Freshers" instead of the experience
        // text.
        if (jobList.getIsForFresher().equalsIgnoreCase("true")) {
            experience.setText("For Freshers");
        } else
            experience.setText(jobList.getExperience());
        industry.setText(jobList.getIndustry());
        company.setText(jobList.getCompanyName());
        skills.setText(jobList.getKeySkills());
        vacancy.setText(jobList.getNumberofVacancies());
        // Exact, case-sensitive match on "Yes", the same value applyToJob writes after a
        // successful post.
        if(jobList.getIsUserApplied().equals("Yes")){
            applyJob.setBackgroundResource(R.drawable.ic_applied);
        }
    }

    @Override
    public void onClick(View v) {
        // Both listeners are this fragment, so the view id picks the action.
        switch (v.getId()) {
            case R.id.refer:
                getPermissions();
                break;
            case R.id.btnApply_register:
                // Users whose registration status is "Partial" get a toast and no request is sent.
                if (obj.getRegisterStatus().equals("Partial")) {
                    showToast("Please register to apply");
                } else {
                    // applyToJob sets this flag to "Yes" after a response, so a second tap on the
                    // same screen shows a toast instead of posting again.
                    if(jobList.getIsUserApplied().equals("Yes")){
                        Toast.makeText(activity,"You already applied for this job..",Toast.LENGTH_LONG).show();
                    }else {
                        applyToJob();
                    }
                }
                break;
        }
    }


    /**
     * From API 23 (M) contacts access is a runtime permission; below that it is granted at
     * install, so the contacts screen opens directly.
     */
    private void getPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readContacts = activity.checkSelfPermission(Manifest.permission.READ_CONTACTS);
            // Collects only the permissions not yet granted; an empty list means everything needed
            // is held.
            List<String> permissions = new ArrayList<>();
            if (readContacts != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_CONTACTS);
            }
            if (!permissions.isEmpty()) {
                // The answer arrives in onRequestPermissionsResult with MY_PERMISSIONS as the
                // request code.
                requestPermissions(permissions.toArray(new String[permissions.size()]), MY_PERMISSIONS);
            } else {
                openNewFragment();
            }
        } else {
            openNewFragment();
        }
    }

    /**
     * Opens ContactsFragment with flag true and this job's id so contacts can be referred for this
     * job.
     */
    private void openNewFragment() {
        ContactsFragment contactsFragment = new ContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("flag", true);
        bundle.putString("jobId",jobList.getJobId());
        contactsFragment.setArguments(bundle);
        attachAddFragment(contactsFragment,"JobDetailsFrag","ReferandEarnFrag");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case MY_PERMISSIONS:
                // Opens the contacts screen once for each granted entry; only READ_CONTACTS is
                // requested, so it opens at most once, and a denial only logs.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("Permissions", "Permission Granted: " + permissions[i]);
                        openNewFragment();

                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        Log.d("Permissions", "Permission Denied: " + permissions[i]);
                    }
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void applyToJob() {
        // The body holds UserRegisterID and JobId; a JSONException is printed and the request is
        // still sent with whatever was put.
        JSONObject messageObject = new JSONObject();
        try {
            messageObject.put("UserRegisterID", obj.getUserRegisterID());
            messageObject.put("JobId", jobList.getJobId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((HomeActivity)activity).showProgressDialog("Applying to Job");
        // The response is parsed as JobListModel and posted to Config.BASE_URL plus "ApplyJob".
        getInstance().postJsonData(new NetworkReceiver() {
            @Override
            public <T> void onResponse(T response, int responseCode) {
                ((HomeActivity)activity).dismissProgressDialog();
                // The cast holds because JobListModel.class is the response type passed to
                // postJsonData.
                JobListModel jobListModel = (JobListModel) response;
                String message = jobListModel.getMessage();
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                // Updates the button and the local flag together, which makes the next tap hit the
                // "already applied" branch in onClick.
                applyJob.setBackgroundResource(R.drawable.ic_applied);
                jobList.setIsUserApplied("Yes");
            }

            @Override
            public void onError() {
                ((HomeActivity)activity).dismissProgressDialog();
            }

        }, JobListModel.class, Config.BASE_URL + endpoint, messageObject, 113, false);
    }
}
