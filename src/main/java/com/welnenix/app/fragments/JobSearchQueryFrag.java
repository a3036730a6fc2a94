/*
 * Builds a job search form from stored registration details and posts the chosen filters as JSON
 * to the JobSearch endpoint. Once the views are bound in onCreateView, onActivityCreated wires the
 * submit button and parses the stored registration JSON. That JSON fills the industry and location
 * spinners, while the experience spinner comes from a string array resource. On submit,
 * submitDetails reads both text fields and all three spinners and turns the placeholder choices
 * into empty strings. sendSearchRequest then adds the user id from the stored user details; an
 * empty result list gives a toast, and any other list is handed to a new JobSearchResultFrag.
 */
package com.welnenix.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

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
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobSearchQueryFrag extends BaseFragment {

    /**
     * Host activity captured in onCreate; it is the context for all three adapters and is cast to
     * HomeActivity to show and dismiss the progress dialog.
     */
    private FragmentActivity activity;

    /**
     * Appended to Config.BASE_URL to form the search POST address.
     */
    private static final String endpoint = "JobSearch";

    @BindView(R.id.company_name)
    protected EditText et_companyName;

    @BindView(R.id.skills)
    protected EditText et_skills;

    @BindView(R.id.industry)
    protected Spinner industrySpinner;

    @BindView(R.id.experience)
    protected Spinner yearsSpinner;

    @BindView(R.id.location)
    protected Spinner citySpinner;

    @BindView(R.id.btn_submit)
    protected Button submit;

    /**
     * Replaced by the response's list in onResponse, then passed to
     * JobSearchResultFrag.newInstance.
     */
    private ArrayList<JobList> jobList = new ArrayList<>();
    /**
     * Backing list of the industry adapter, filled from the keys of ProfessionDetails.
     */
    private final ArrayList<String> industryNames = new ArrayList<>();
    /**
     * Backing list of the location adapter, filled from the SearchLocation array.
     */
    private final ArrayList<String> searchCityNames = new ArrayList<>();
    private final int layoutItemId;
    private final int dropDownItemId;
    private final Gson gson;


    /**
     * Sets the spinner row layouts and the Gson instance shared by all three spinner setups and by
     * the request code.
     */
    public JobSearchQueryFrag(){
        this.layoutItemId = R.layout.spinner_item;
        this.dropDownItemId = android.R.layout.simple_spinner_dropdown_item;
        this.gson = new Gson();
    }

    public static JobSearchQueryFrag newInstance() {
        return new JobSearchQueryFrag();
    }

    @Override
    public void onAttach(Context context) {
        // The cast requires the host to be an AppCompatActivity with a support action bar, or the
        // title call fails.
        super.onAttach(context);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Search Job");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jobsearch, container, false);
        // Binding must happen here because onActivityCreated, which runs later, already uses
        // submit and the spinners.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        submit.setOnClickListener(v -> submitDetails());

        // Expected to hold a JSON object with a ProfessionDetails object and a SearchLocation
        // array.
        String registerDetails = getPreferences("getRegisterDetailsObj");

        // If the stored string is not valid JSON, the constructor throws before any setup call, so
        // none of the three spinners gets an adapter, not even the experience one.
        try {
            JSONObject obj = new JSONObject(registerDetails);
            setIndustrySpinnerDetails(obj);
            setExperienceSpinnerDetails();
            setSearchCitySpinnerDetails(obj);
        } catch (JSONException je){ je.printStackTrace();}
    }

    private void setIndustrySpinnerDetails(JSONObject obj) {
        try {
            // Only the keys of ProfessionDetails become industry names; their values are ignored,
            // and the order follows the JSONObject key iteration.
            Iterator<String> iterator = obj.getJSONObject("ProfessionDetails")
                    .keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                industryNames.add(key);
            }
        } catch (JSONException je){
            je.printStackTrace();
        }

        ArrayAdapter<String> industryAdapter = new ArrayAdapter<>(activity,layoutItemId, industryNames);
        industryAdapter.setDropDownViewResource(dropDownItemId);
        industrySpinner.setAdapter(industryAdapter);
        // Preselects the "Industry" entry, which submitDetails treats as no industry filter.
        int pos = industryNames.indexOf("Industry");
        industrySpinner.setSelection(pos);
    }

    private void setExperienceSpinnerDetails() {
        ArrayList<String> experienceYearsArray = new ArrayList<>();
        String[] array = getResources().getStringArray(R.array.array_year);
        Collections.addAll(experienceYearsArray,array);
        // The adapter is built on the resource array itself.
        ArrayAdapter<String> yearsAdapter = new ArrayAdapter<>(activity, layoutItemId,array);
        yearsAdapter.setDropDownViewResource(dropDownItemId);
        yearsSpinner.setAdapter(yearsAdapter);
    }

    private void setSearchCitySpinnerDetails(JSONObject obj) {
        try {
            // A missing SearchLocation array leaves the location list empty, but the adapter is
            // still attached.
            JSONArray array = obj.getJSONArray("SearchLocation");
            for (int i = 0; i < array.length(); i++){
                // Each element is turned into text with toString, so a numeric entry 5 shows as
                // "5".
                searchCityNames.add(array.get(i).toString());
            }
        } catch (JSONException e){
            e.printStackTrace();
        }

        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(activity,layoutItemId,searchCityNames);
        cityAdapter.setDropDownViewResource(dropDownItemId);
        citySpinner.setAdapter(cityAdapter);
    }


    /**
     * getSelectedItem returns null on a spinner with no items (stored details without industries
     * or locations); such a spinner is read as an empty string, that is, no filter.
     */
    private void submitDetails() {
        String companyName = et_companyName.getText().toString();
        String skills = et_skills.getText().toString();
        String industry = Objects.toString(industrySpinner.getSelectedItem(), "");
        String minRequiredYrs = yearsSpinner.getSelectedItem().toString();
        String city = Objects.toString(citySpinner.getSelectedItem(), "");

        // The "Industry" placeholder means no filter, so it is sent as an empty string.
        if(industry.equals("Industry")){ industry = ""; }

        // "Any" likewise means no location filter and is sent as "".
        if (city.equals("Any")){ city = ""; }

        // No request is sent, and no message shown, when every value is empty.
        if(isValid(companyName,skills,industry,minRequiredYrs,city)) {
            sendSearchRequest(companyName,skills,industry,minRequiredYrs,city);
        }
    }

    /**
     * Counts the non-empty values and passes when at least one exists; with company "", skills
     * "java" and the rest "", the count is 1, so the search goes ahead.
     */
    private boolean isValid(String companyName, String skills, String industry, String minRequiredYrs, String city) {
        int count = 0;
        if (companyName.length() > 0) count++;
        if (skills.length() > 0) count++;
        if (industry.length() > 0) count++;
        if (minRequiredYrs.length() > 0) count++;
        if (city.length() > 0) count++;

        return count > 0;
    }

    private void sendSearchRequest(String companyName, String skills, String industry, String minRequiredYrs, String city) {
        String userObj = getPreferences(Config.USER_DETAIL_OBJ);
        // The stored user details JSON is parsed with Gson; its register id becomes the request's
        // userId.
        NumberRegistrationModel obj = gson.fromJson(userObj, NumberRegistrationModel.class);

        // Body keys are CompanyName, Keywords, Industry, Experience, Location and userId, with
        // empty strings for unused filters.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("CompanyName", companyName);
            jsonObj.put("Keywords", skills);
            jsonObj.put("Industry", industry);
            jsonObj.put("Experience", minRequiredYrs);
            jsonObj.put("Location",city);
            jsonObj.put("userId",obj.getUserRegisterID());

            NetworkReceiver receiver = new NetworkReceiver() {
                @Override
                public <T> void onResponse(T model, int code) {
                    ((HomeActivity) activity).dismissProgressDialog();
                    // The cast matches the JobListModel.class passed to postJsonData below.
                    JobListModel jObj = (JobListModel) model;
                    // Cast to ArrayList because JobSearchResultFrag.newInstance takes an
                    // ArrayList.
                    jobList = (ArrayList<JobList>) jObj.getJobList();
                    if (jobList.size() == 0){
                        showToast("No Jobs available");
                    } else {
                        // The tags name this query screen and the result screen added after it.
                        attachAddFragment(
                                JobSearchResultFrag.newInstance(jobList),
                                "JobSearchQuery",
                                "JobSearchResult");
                    }

                }

                // On error only the dialog is dismissed; the form stays as it was, with no
                // message.
                @Override
                public void onError() {
                    ((HomeActivity) activity).dismissProgressDialog();
                }
            };

            ((HomeActivity) activity).showProgressDialog("Searching....");
            // The dialog is shown before the post so that either callback has a dialog to dismiss.
            getInstance().postJsonData(receiver, JobListModel.class, Config.BASE_URL + endpoint,
                    jsonObj, 117, false);
        } catch (JSONException je) {
            je.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item is handled here; every menu selection goes on to the superclass.
        switch (item.getItemId()){

        }
        return super.onOptionsItemSelected(item);
    }
}
