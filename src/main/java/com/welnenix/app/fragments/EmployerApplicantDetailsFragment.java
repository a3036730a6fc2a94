/*
 * Lists the applicants for one job in a RecyclerView and lets the employer reject one after a
 * confirmation dialog. onCreateView binds the list view, reads the applicant list and job id from
 * the arguments and hands the list to the adapter in initViews. A row tap comes back through
 * onItemClick, and confirming posts the job and application ids to
 * "update_job_application_status". When the reply code is "1", the row is removed from the shared
 * list and the adapter is refreshed.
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
import com.welnenix.app.adapter.EmployerDetailsJobAdapter;
import com.welnenix.app.api.NetworkReceiver;
import com.welnenix.app.models.AppliedUserList;
import com.welnenix.app.models.NumberRegistrationModel;
import com.welnenix.app.models.RejectJobApplicationResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's click interface so a row tap arrives in onItemClick.
 */
public class EmployerApplicantDetailsFragment extends BaseFragment implements EmployerDetailsJobAdapter.OnJobApplicationClickListener {
    @BindView(R.id.recycler_joblist_details)
    protected RecyclerView recyclerJobDetailsList;
    private FragmentActivity activity;
    protected RecyclerView.LayoutManager layoutManager;
    protected EmployerDetailsJobAdapter jobDetailsAdapter;
    /**
     * Starts empty; onItemClick shows no dialog while it is empty.
     */
    private String jobId = "";
    /**
     * Replaced by the list from the arguments; the adapter gets this same instance in initViews,
     * so removing from it here changes what the adapter shows.
     */
    private ArrayList<AppliedUserList> appliedUserListArrayList = new ArrayList<>();
    private static final String endpoint = "update_job_application_status";
    private NumberRegistrationModel obj;
    private final Gson gson = new Gson();

    public EmployerApplicantDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.employer_job_details, container, false);
        ButterKnife.bind(this, rootView);

        Bundle bundle = getArguments();

        // Read before initViews, which passes this list to the adapter.
        appliedUserListArrayList = bundle.getParcelableArrayList("appliedUserList");
        jobId = bundle.getString("jobID");

        // Runs after ButterKnife.bind, so recyclerJobDetailsList is set when the adapter is
        // attached.
        initViews();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Applicants");
    }

    private void initViews() {
        String json = getPreferences(Config.USER_DETAIL_OBJ);
        obj = gson.fromJson(json, NumberRegistrationModel.class);
        layoutManager = new LinearLayoutManager(activity);
        jobDetailsAdapter = new EmployerDetailsJobAdapter(getContext(), appliedUserListArrayList, this);
        recyclerJobDetailsList.setLayoutManager(layoutManager);
        recyclerJobDetailsList.setAdapter(jobDetailsAdapter);
    }

    @Override
    public void onItemClick(final int position, final List<AppliedUserList> appliedList) {
        // A tap does nothing unless a job id came in with the arguments.
        if (!jobId.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Are you sure, you want to reject this applicant?");
            builder.setPositiveButton(
                    "Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Uses the position and list captured when the row was tapped to pick
                            // the application id.
                            rejectJobApplication(jobId, appliedList.get(position).getAppliedId(), position);
                            dialog.cancel();
                        }
                    });

            builder.setNegativeButton(
                    "No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * The id and position come from the confirmed row; position is used only to remove that row
     * once the server accepts the rejection.
     */
    private void rejectJobApplication(String jobId, String appliedId, final int position) {
        JSONObject messageObject = new JSONObject();
        try {
            messageObject.put("JobId", jobId);
            messageObject.put("AppliedId", appliedId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((EmployerHomeActivity) activity).showProgressDialog("Rejecting Job");
        // The response is parsed as RejectJobApplicationResponse and posted to Config.BASE_URL
        // plus "update_job_application_status".
        getInstance().postJsonData(new NetworkReceiver() {
            @Override
            public <T> void onResponse(T response, int responseCode) {
                ((EmployerHomeActivity) activity).dismissProgressDialog();
                RejectJobApplicationResponse applicationResponse = (RejectJobApplicationResponse)response;
                // The code is compared as the string "1"; any other value shows the failure toast
                // and leaves the row in place.
                if(applicationResponse.getCode().equals("1")) {
                    showToast("Job Rejected Successfully");
                    // Removes by index, so later rows shift up: rejecting index 2 of 5 applicants
                    // leaves 4, and the old index 3 becomes index 2.
                    appliedUserListArrayList.remove(position);
                    // Redraws the whole list so the shifted rows show their new positions.
                    jobDetailsAdapter.notifyDataSetChanged();
                }else{
                    showToast("Cannot Reject job");
                }
            }

            // On error only the progress dialog is dismissed; no toast is shown and the list stays
            // unchanged.
            @Override
            public void onError() {
                ((EmployerHomeActivity) activity).dismissProgressDialog();
            }
        }, RejectJobApplicationResponse.class, Config.BASE_URL + endpoint, messageObject, 125, false);
    }


}
