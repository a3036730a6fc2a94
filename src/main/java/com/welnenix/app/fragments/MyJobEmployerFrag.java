/*
 * Lists the jobs the signed-in employer has posted and lets the employer open applicants, edit a
 * job or delete it. The host must implement onFragmentInteractionListener and must be an
 * EmployerHomeActivity, since the progress dialog calls cast to it. Each onResume reads the stored
 * user details into obj and posts the register id to MyPostJobDetails; on code "1" the returned
 * jobs fill the adapter. Adapter callbacks come back here: a row click opens the applicants
 * screen, delete asks for confirmation and posts to DeleteJob, and edit forwards the job to the
 * listener.
 */
package com.welnenix.app.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welnenix.app.Config;
import com.welnenix.app.R;
import com.welnenix.app.activities.EmployerHomeActivity;
import com.welnenix.app.adapter.EmployerJobAdapter;
import com.welnenix.app.api.NetworkReceiver;
import com.welnenix.app.models.AppliedUserList;
import com.welnenix.app.models.EmployerJobListModel;
import com.welnenix.app.models.JobList;
import com.welnenix.app.models.NumberRegistrationModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJobEmployerFrag extends BaseFragment implements EmployerJobAdapter.OnItemClickListener {

    /**
     * Endpoint paths appended to Config.BASE_URL for fetching and deleting jobs.
     */
    private static final String endpoint = "MyPostJobDetails";
    private static final String jobDeleteEndpoint = "DeleteJob";

    private FragmentActivity activity;

    @BindView(R.id.recycler_joblist)
    protected RecyclerView recyclerJoblist;

    protected EmployerJobAdapter jAdapter;
    protected RecyclerView.LayoutManager layoutManager;

    private final Gson gson = new Gson();
    /**
     * Replaced on each successful fetch; onItemClick indexes it by adapter position, so it must
     * match what the adapter shows.
     */
    private List<JobList> jobList = new ArrayList<>();
    private ArrayList<AppliedUserList> appliedUserLists = new ArrayList<>();
    private onFragmentInteractionListener mListener;
    /**
     * Set in fetchDetails; deleteJob reads its register id, so a fetch through onResume must come
     * before any delete.
     */
    private NumberRegistrationModel obj;


    public static MyJobEmployerFrag newInstance(){
        return new MyJobEmployerFrag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_employer_myjob, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        initViews();
    }

    private void initViews() {
        layoutManager = new LinearLayoutManager(activity);
        // The adapter is attached to the RecyclerView only after a successful response, so the
        // list stays empty until then.
        jAdapter = new EmployerJobAdapter(getContext(), this);
        recyclerJoblist.setLayoutManager(layoutManager);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Job List");
        // Attaching to a host that does not implement the listener throws a RuntimeException at
        // once.
        if (context instanceof onFragmentInteractionListener) {
            mListener = (onFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Runs on every onResume, so coming back to this fragment reloads the job list.
     */
    private void fetchDetails() {
        String userObj = getPreferences(Config.USER_DETAIL_OBJ);
        obj = gson.fromJson(userObj, NumberRegistrationModel.class);
        fetchJobList();
    }

    private void fetchJobList() {
        JSONObject jsonObj = new JSONObject();
        try {
            // If the put fails, the request is still sent with whatever the object already holds.
            jsonObj.put("UserRegisterID", obj.getUserRegisterID());
        } catch (JSONException je) {
            je.printStackTrace();
        }

        NetworkReceiver receiver = new NetworkReceiver() {
            @Override
            public <T> void onResponse(T model, int code) {
                ((EmployerHomeActivity) activity).dismissProgressDialog();
                EmployerJobListModel jobObj = (EmployerJobListModel) model;
                // Only code "1" carries a list to show; any other code leaves the current list and
                // shows a toast.
                if (jobObj.getCode().equals("1")){
                    jobList = jobObj.getJobList();
                    jAdapter.setJobList(jobList);
                    // The adapter is set after its data, so the first attach already shows the
                    // jobs.
                    recyclerJoblist.setAdapter(jAdapter);
                } else {
                    showToast("Job Details not found");
                }
            }

            @Override
            public void onError() {
                ((EmployerHomeActivity) activity).dismissProgressDialog();
            }
        };

        ((EmployerHomeActivity) activity).showProgressDialog("Loading");
        getInstance().postJsonData(receiver, EmployerJobListModel.class, Config.BASE_URL + endpoint,
                jsonObj, 118, false);
    }


    @Override
    public void onItemClick(int position, View view) {
        EmployerApplicantDetailsFragment fragment = new EmployerApplicantDetailsFragment();
        Bundle bundle = new Bundle();
        // The raw cast needs the applied user list to be an ArrayList at run time, or a
        // ClassCastException follows.
        bundle.putParcelableArrayList("appliedUserList",
                (ArrayList) jobList.get(position).getAppliedUserList());
        bundle.putString("jobID",jobList.get(position).getJobId());
        fragment.setArguments(bundle);
        // The tags name this job list screen and the applicants screen added after it.
        attachAddFragment(fragment, "EmployerJobFrag", "JobApplicantsFrag");
    }

    @Override
    public void onDeleteClick(int position, String jobId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Only the "Yes" button deletes; both buttons then close the dialog.
        builder.setMessage("Are you sure, you want to delete this job?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        deleteJob(jobId);
                        dialog.cancel();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    private void deleteJob(String jobId) {
        JSONObject jsonObj = new JSONObject();
        try {
            // Body keys are JobId and UserRegisterID.
            jsonObj.put("JobId", jobId);
            jsonObj.put("UserRegisterID", obj.getUserRegisterID());
        } catch (JSONException je) {
            je.printStackTrace();
        }

        NetworkReceiver receiver = new NetworkReceiver() {
            @Override
            public <T> void onResponse(T model, int code) {
                ((EmployerHomeActivity) activity).dismissProgressDialog();
                EmployerJobListModel jobObj = (EmployerJobListModel) model;
                // Code "1" only shows the toast and leaves the list as it is; code "5" also
                // replaces the list with the one returned.
                if (jobObj.getCode().equals("1")){
                    showToast("Job Deleted Successfully");
                } else if (jobObj.getCode().equals("5")) {
                    showToast("Job Deleted Successfully");
                    jobList = jobObj.getJobList();
                    jAdapter.setJobList(jobList);
                    recyclerJoblist.setAdapter(jAdapter);
                } else {
                    showToast("Cannot delete job");
                }
            }

            @Override
            public void onError() {
                ((EmployerHomeActivity) activity).dismissProgressDialog();
            }
        };

        ((EmployerHomeActivity) activity).showProgressDialog("Deleting Job");
        getInstance().postJsonData(receiver, EmployerJobListModel.class,
                Config.BASE_URL + jobDeleteEndpoint, jsonObj, 119, false);
    }

    @Override
    public void onEditClick(JobList job) {
        // The job is passed to the host under the key "JobList".
        Bundle bundle = new Bundle();
        bundle.putParcelable("JobList",job);
        mListener.onEditClick(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, after returning from the edit or applicants screens as well.
        fetchDetails();
    }

    /**
     * Host callbacks; onEditClick receives a Bundle holding the job under "JobList".
     */
    public interface onFragmentInteractionListener {
        void onEditClick(Bundle obj);
        void onApplicantsClick();
    }
}
