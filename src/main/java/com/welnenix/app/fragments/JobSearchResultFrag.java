/*
 * Shows a job list received through fragment arguments and opens a job's details on click.
 * newInstance stores the list as a parcelable array under "jobList". onCreateView reads it back
 * and shows a toast when it is null or empty. It then binds the views and sets up the RecyclerView
 * with a JobAdapter that reports clicks back to this fragment, and onItemClick hands the clicked
 * job to EmployeeJobDetailsFragment.
 */
package com.welnenix.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnenix.app.R;
import com.welnenix.app.adapter.JobAdapter;
import com.welnenix.app.models.JobList;

import java.util.ArrayList;
import java.util.List;

public class JobSearchResultFrag extends BaseFragment implements JobAdapter.onJobClickListener {

    private FragmentActivity activity;

    @BindView(R.id.recycler_joblist)
    protected RecyclerView recyclerJoblist;
    protected JobAdapter jAdapter;
    protected RecyclerView.LayoutManager layoutManager;
    protected JobListFrag.OnFragmentInteractionListener mListener;

    private List<JobList> jobList = new ArrayList<>();

    public JobSearchResultFrag(){
        // required empty constructor
    }

    /**
     * The list travels in the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static JobSearchResultFrag newInstance(ArrayList<JobList> jobList) {
        JobSearchResultFrag fragment = new JobSearchResultFrag();
        Bundle args = new Bundle();
        args.putParcelableArrayList("jobList",jobList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_list, container, false);
        // Requires creation through newInstance; with no arguments set, getArguments returns null.
        jobList = getArguments().getParcelableArrayList("jobList");
        if (jobList == null || jobList.size() == 0){ showToast("No Jobs available"); }
        // Binding must come before initViews, which uses recyclerJoblist.
        ButterKnife.bind(this,view);
        initViews();
        return view;
    }

    private void initViews(){
        layoutManager = new LinearLayoutManager(activity);
        jAdapter = new JobAdapter(getContext(), this);
        recyclerJoblist.setLayoutManager(layoutManager);
        // A null item animator turns off the RecyclerView's item change animations.
        recyclerJoblist.setItemAnimator(null);
        recyclerJoblist.setAdapter(jAdapter);
        // A null list leaves the adapter without items.
        if (jobList != null) jAdapter.setJobList(jobList);
    }

    @Override
    public void onItemClick(int position, List<JobList> jobList) {
        attachAddFragment(
                EmployeeJobDetailsFragment.newInstance(jobList.get(position)),
                "JobSearchResult",
                "JobDetailsFrag");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
