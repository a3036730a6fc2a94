/*
 * Lists jobs for the stored user in a RecyclerView and opens search or job details from it. The
 * adapter is built when the activity is created. Every onResume parses the stored user model,
 * posts its register ID to the job-list endpoint and hands the returned list to the adapter.
 * Tapping an item opens a details fragment for that job, and the search menu item opens the search
 * fragment. The host must implement OnFragmentInteractionListener and be a HomeActivity, which
 * shows and hides the progress dialog.
 */
package com.welnenix.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welnenix.app.Config;
import com.welnenix.app.R;
import com.welnenix.app.activities.HomeActivity;
import com.welnenix.app.adapter.JobAdapter;
import com.welnenix.app.api.NetworkReceiver;
import com.welnenix.app.models.JobList;
import com.welnenix.app.models.JobListModel;
import com.welnenix.app.models.NumberRegistrationModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JobListFrag extends BaseFragment implements JobAdapter.onJobClickListener {
    private static final String endpoint="getJobList";
    @BindView(R.id.recycler_joblist)
    protected RecyclerView recyclerJoblist;
    protected RecyclerView.LayoutManager layoutManager;
    protected JobAdapter jAdapter;
    protected OnFragmentInteractionListener mListener;
    /**
     * Replaced by the list from each response; it stays empty until the first reply arrives.
     */
    private List<JobList> jobList = new ArrayList();
    private NumberRegistrationModel obj;
    private Gson gson = new Gson();
    private FragmentActivity activity;
    public static JobListFrag newInstance() {
        return new JobListFrag();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_list, container, false);
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        // Without this call, the fragment's onCreateOptionsMenu is not invoked and the search item
        // does not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the listener interface fails at once with
        // a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        activity.getSupportActionBar().setTitle("Job List");
    }

    private void initViews() {
        layoutManager = new LinearLayoutManager(activity);
        jAdapter = new JobAdapter(getContext(), this);
        recyclerJoblist.setLayoutManager(layoutManager);
        // With no item animator, replacing the whole list does not animate each changed row.
        recyclerJoblist.setItemAnimator(null);
        recyclerJoblist.setAdapter(jAdapter);
    }

    /**
     * Called from onResume, so the user model is parsed again and the list is fetched again each
     * time the fragment comes back into view, for example after returning from job details.
     */
    private void fetchDetails(){
        String str_obj = getPreferences(Config.USER_DETAIL_OBJ);
        obj=gson.fromJson(str_obj,NumberRegistrationModel.class);
        fetchJobList();
    }

    private void fetchJobList(){
        JSONObject data=new JSONObject();

        try {
            // The request sends the register ID under the key "userId".
            data.put("userId",obj.getUserRegisterID());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ((HomeActivity)activity).showProgressDialog("Loading");
        getInstance().postJsonData(new NetworkReceiver() {
            @Override
            public <T> void onResponse(T responseObj, int requestCode) {
                ((HomeActivity)activity).dismissProgressDialog();
                JobListModel res= (JobListModel) responseObj;
                // The response's list replaces the old one whole rather than being merged with it.
                jobList = res.getJobList();
                jAdapter.setJobList(jobList);
            }

            @Override
            public void onError() {
                ((HomeActivity)activity).dismissProgressDialog();
            }
        }, JobListModel.class, Config.BASE_URL + endpoint,data,116,false);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the search item is handled here; every item, including this one, is still passed to
        // the superclass.
        if (item.getItemId() == R.id.btn_searchjob) {
            attachAddFragment(JobSearchQueryFrag.newInstance(),"JobFrag","JobSearchQuery");
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onItemClick(int position, List<JobList> jobsList) {
        // The job comes from the list the adapter passes in, indexed by the clicked position.
        attachFragment(EmployeeJobDetailsFragment.newInstance(jobsList.get(position)),"JobFrag","JobDetailsFrag");

    }

    @Override
    public void onResume() {
        super.onResume();
        fetchDetails();

    }

    /**
     * Declares no methods; onAttach uses it only as a type check on the host.
     */
    public interface OnFragmentInteractionListener {

    }

}
