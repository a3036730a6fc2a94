/*
 * Shows an employer a form that either creates a new job posting or edits an existing one, and
 * sends it to the server as JSON. A JobList passed in the arguments switches the form to edit
 * mode: onActivityCreated fills every field from it and relabels the button, and sendJsonRequest
 * adds its JobId and posts to the update endpoint instead of the create endpoint. Industry and
 * city choices come from the stored registration-details JSON. Experience and salary choices come
 * from string-array resources. Submitting first checks the stored account status, then validates,
 * then builds and posts the request while a progress dialog from the host EmployerHomeActivity is
 * shown.
 */
package com.welnenix.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welnenix.app.Config;
import com.welnenix.app.R;
import com.welnenix.app.activities.EmployerHomeActivity;
import com.welnenix.app.api.NetworkReceiver;
import com.welnenix.app.models.JobList;
import com.welnenix.app.models.NumberRegistrationModel;
import com.welnenix.app.models.QuickResponse;
import com.welnenix.app.util.DialogListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the submit button and as the DialogListener for the
 * inactive-account dialog, whose button only closes it.
 */
public class PostJobEmployerFrag extends BaseFragment implements View.OnClickListener , DialogListener {

    public PostJobEmployerFrag() {
    }

    @BindView(R.id.industry)
    protected Spinner sp_industry;

    @BindView(R.id.sp_years)
    protected Spinner yearsSpinner;

    @BindView(R.id.company)
    protected EditText et_company;

    @BindView(R.id.job_title)
    protected EditText et_job_title;

    @BindView(R.id.et_description)
    protected EditText et_desc;

    @BindView(R.id.lacks)
    protected Spinner lacks;

    @BindView(R.id.thousands)
    protected Spinner thousands;

    @BindView(R.id.skill)
    protected EditText et_skill;

    @BindView(R.id.vacancies)
    protected EditText et_vacancies;

    @BindView(R.id.location)
    protected Spinner sp_location;

    @BindView(R.id.link)
    protected EditText et_link;

    @BindView(R.id.btnSubmit)
    protected Button submit;

    @BindView(R.id.cbIsFreshers)
    protected CheckBox cbIsFreshers;

    @BindView(R.id.layout_exp)
    protected LinearLayout layoutExp;

    /**
     * Each list is the adapter's own backing list, so an index returned by indexOf is also the
     * spinner position used for preselection.
     */
    private final ArrayList<String> industryNames = new ArrayList<>();
    private final ArrayList<String> cityNames = new ArrayList<>();

    /**
     * All five spinners share these two layouts: one for the closed item and one for each
     * drop-down row.
     */
    private final int layoutItemId = R.layout.spinner_item;
    private final int dropDownItemId = android.R.layout.simple_spinner_dropdown_item;

    /**
     * Both names are appended to the same base URL. jobEditEndpoint is used when jobList is
     * non-null, and endpoint is used for a new post.
     */
    private static final String jobEditEndpoint = "UpdateJob";
    private static final String endpoint = "PostJobDetails";

    private final Gson gson = new Gson();

    private NumberRegistrationModel obj;
    /**
     * Kept in step with the checkbox by its listener and sent as the text "true" or "false". It
     * starts at false, so toString always has a value.
     */
    private Boolean isForFresher = false;
    private FragmentActivity activity;
    /**
     * Parsed in onActivityCreated from preferences. It supplies the industry keys and the city
     * list.
     */
    JSONObject registerDetailsObj;

    /**
     * The job being edited, or null for a new post. This one value picks the button label, the
     * spinner preselection, the JobId field and the endpoint.
     */
    JobList jobList;

    /**
     * Read from preferences in onActivityCreated. Only "Active", ignoring case, lets a submit be
     * sent.
     */
    private String status;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here and used later as the adapter context and as the host cast to
        // EmployerHomeActivity for the progress dialog.
        activity = getActivity();
    }

    /**
     * Ticking the box disables the experience spinner and dims its layout to 30% opacity. The
     * experience spinner's current value is still read and sent on submit. The listener also fires
     * for the programmatic setChecked call in edit mode, so a loaded fresher job ends up in the
     * same state as a ticked box.
     */
    private void handleCheckboxSelection() {
        cbIsFreshers.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                yearsSpinner.setEnabled(false);
                layoutExp.setAlpha(0.3f);
                isForFresher = true;
            } else {
                yearsSpinner.setEnabled(true);
                layoutExp.setAlpha(1);
                isForFresher = false;
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_postjob_employer, container, false);
        ButterKnife.bind(this, view);

        // The "JobList" parcelable is present only when editing. Without it the fragment stays in
        // new-post mode.
        if (getArguments() != null) {
            jobList = getArguments().getParcelable("JobList");
        }
        // Registered here, before onActivityCreated calls setChecked, so that call also updates
        // isForFresher and the spinner state.
        handleCheckboxSelection();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The stored registration-details JSON holds both ProfessionDetails and SearchLocation. A
        // parse failure is only logged.
        String response = getPreferences("getRegisterDetailsObj");
        try {
            registerDetailsObj = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Read before either branch because the new-post branch and onClick both compare it.
        status = getPreferences(Config.ACCOUNT_STATUS_OBJ);
        // The spinners are set up before the text fields. Each setup method preselects the job's
        // own value right after attaching its adapter.
        if (jobList != null) {

            setIndustrySpinnerDetails(registerDetailsObj);
            setCitySpinnerDetails(registerDetailsObj);
            setUserDetailsAdapter();
            et_company.setText(jobList.getCompanyName());
            et_job_title.setText(jobList.getJobTitle());
            et_skill.setText(jobList.getKeySkills());
            et_vacancies.setText(jobList.getNumberofVacancies());
            et_link.setText(jobList.getLink());
            et_desc.setText(jobList.getJobDescription());
            // The fresher flag is stored as text, and only "true" in any letter case ticks the
            // box. Through the listener, that also sets isForFresher.
            if (jobList.getIsForFresher().equalsIgnoreCase("true")) {
                cbIsFreshers.setChecked(true);
            } else {
                cbIsFreshers.setChecked(false);
            }
            // Only the label changes here. The same onClick path serves both edit and new-post
            // modes.
            submit.setText("Update");
            submit.setOnClickListener(this);

        } else {
            // An inactive account sees the dialog at once, but the form still loads. onClick
            // checks the status again before anything is sent.
            if (!status.equalsIgnoreCase("Active")) {
                getDialogFragmentInstance().init(this, "Your account is inactive");
                showDialog();
            }
            setIndustrySpinnerDetails(registerDetailsObj);
            setCitySpinnerDetails(registerDetailsObj);
            setUserDetailsAdapter();
            submit.setOnClickListener(this);
        }

    }

    /**
     * The fragment is created without arguments, so it always opens in new-post mode.
     */
    public static PostJobEmployerFrag newInstance() {

        return new PostJobEmployerFrag();
    }

    @Override
    public void onAttach(Context context) {
        // Requires the host to be an AppCompatActivity with a support action bar.
        super.onAttach(context);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Post Job");
    }

    /**
     * Industry names are the keys of the ProfessionDetails object, in the iteration order
     * JSONObject gives. An "Industry" entry acts as a placeholder: it is selected by default and
     * rejected by isValid. For example, keys Industry, IT and Finance with a job industry of "IT"
     * select position 1.
     */
    private void setIndustrySpinnerDetails(JSONObject obj) {
        JSONObject profDetails = null;
        try {
            profDetails = obj.getJSONObject("ProfessionDetails");
            Iterator<String> iter = profDetails.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                industryNames.add(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayAdapter adapter = new ArrayAdapter<>(activity, layoutItemId, industryNames);
        adapter.setDropDownViewResource(dropDownItemId);
        sp_industry.setAdapter(adapter);
        sp_industry.setSelection(industryNames.indexOf("Industry"));
        if (jobList != null) {
            String industry = jobList.getIndustry();
            int pos = industryNames.indexOf(industry);
            // If the job's industry is not among the keys, the placeholder selection stays.
            if (pos >= 0) {
                sp_industry.setSelection(pos);
            }
        }
    }

    /**
     * City names are the elements of the SearchLocation array, each converted with toString. In
     * edit mode the job's location is preselected by exact string match.
     */
    private void setCitySpinnerDetails(JSONObject obj) {

        try {

            JSONArray cityObj = obj.getJSONArray("SearchLocation");
            for (int i = 0; i < cityObj.length(); i++) {
                cityNames.add(cityObj.get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayAdapter adapter = new ArrayAdapter<>(activity, layoutItemId, cityNames);
        adapter.setDropDownViewResource(dropDownItemId);
        sp_location.setAdapter(adapter);
        if (jobList != null) {
            String city = jobList.getLocation();
            int position = cityNames.indexOf(city);
            sp_location.setSelection(position);
        }
    }


    /**
     * Fills the experience, lacs and thousands spinners from resource arrays. In edit mode each
     * spinner preselects the entry whose text exactly equals the job's stored value. For example,
     * an experience equal to the third array entry gives position 2.
     */
    private void setUserDetailsAdapter() {

        String[] array = getResources().getStringArray(R.array.array_year);
        ArrayAdapter<String> adapterArrYears = new ArrayAdapter<>(activity, layoutItemId, array);
        adapterArrYears.setDropDownViewResource(dropDownItemId);
        yearsSpinner.setAdapter(adapterArrYears);

        if (jobList != null) {
            String exp = jobList.getExperience();
            List<String> expYearArray = Arrays.asList(array);
            int position = expYearArray.indexOf(exp);
            yearsSpinner.setSelection(position);

        }

        String[] array_lacks = getResources().getStringArray(R.array.array_lacks);
        ArrayAdapter<String> adapter_lacks = new ArrayAdapter<>(activity, layoutItemId, array_lacks);
        adapter_lacks.setDropDownViewResource(dropDownItemId);
        lacks.setAdapter(adapter_lacks);


        if (jobList != null) {
            String lacsExp = jobList.getCurrentCtcLacks();
            List<String> lacArray = Arrays.asList(array_lacks);
            int position_lacs = lacArray.indexOf(lacsExp);
            lacks.setSelection(position_lacs);
        }
        String[] array_thousands = getResources().getStringArray(R.array.array_thousands);
        ArrayAdapter<String> adapter_thousands = new ArrayAdapter<>(activity, layoutItemId, array_thousands);
        adapter_thousands.setDropDownViewResource(dropDownItemId);
        thousands.setAdapter(adapter_thousands);

        if (jobList != null) {
            String thousandExp = jobList.getCurrentCtcThousand();
            List<String> thousExpArray = Arrays.asList(array_thousands);
            int ctc_thousands = thousExpArray.indexOf(thousandExp);
            thousands.setSelection(ctc_thousands);
        }

    }

    /**
     * Only two checks are made: the industry must not be the "Industry" placeholder, and the
     * vacancies text must not be empty. The first failure shows its toast and returns false. All
     * other fields may be empty. For example, an empty vacancies field shows valid_vacancies.
     */
    private boolean isValid(String vacancies) {

        if (sp_industry.getSelectedItem().equals("Industry")) {
            showToast(getString(R.string.valid_industry));
            return false;
        }


        if (vacancies.length() == 0) {
            showToast(getString(R.string.valid_vacancies));
            return false;
        }


        return true;
    }


    @Override
    public void onClick(View v) {
        // The status is checked before anything else. An inactive account only sees the dialog,
        // and no field is read or sent.
        if (!status.equalsIgnoreCase("Active")) {
            getDialogFragmentInstance().init(this, "Your account is inactive");
            showDialog();
        } else {
            // Every value is read before the id check. Submit is the only view this fragment
            // registers for clicks.
            String desc = et_desc.getText().toString();
            String companyName = et_company.getText().toString();
            String jobTitle = et_job_title.getText().toString();
            String industry = sp_industry.getSelectedItem().toString();
            String keySkills = et_skill.getText().toString();
            String vacancies = et_vacancies.getText().toString();
            String location = Objects.toString(sp_location.getSelectedItem(), "");
            String link = et_link.getText().toString();
            String experience = yearsSpinner.getSelectedItem().toString();
            String lack = lacks.getSelectedItem().toString();
            String thousand = thousands.getSelectedItem().toString();

            if (v.getId() == R.id.btnSubmit) {
                // validating in case of both edit and new postjobs
                if (isValid(vacancies)) {
                    sendJsonRequest(desc, companyName, jobTitle, industry, keySkills, vacancies, location, link, experience, lack, thousand);
                }
            }
        }
    }

    /**
     * Rebuilds the user model from the stored "userdetailsObj" to obtain UserRegisterID, copies
     * every form value under its server key, and adds JobId only in edit mode. It then shows the
     * progress dialog and posts to the update endpoint (api code 121) or the create endpoint (api
     * code 122). All parameters are Strings, so swapping lacks and thousands at the call site
     * would not be caught by the compiler.
     */
    private void sendJsonRequest(String jobDesc, String companyName, String jobTitle, String industry,
                                 String keySkills, String vacancies, String location, String link, String experience,
                                 String lacks, String thousands) {

        String json = getPreferences(Config.USER_DETAIL_OBJ);
        obj = gson.fromJson(json, NumberRegistrationModel.class);
        JSONObject postJobObj = new JSONObject();
        try {
            postJobObj.put("CompanyName", companyName);
            postJobObj.put("JobTitle", jobTitle);
            postJobObj.put("JobDescription", jobDesc);
            postJobObj.put("KeySkills", keySkills);
            postJobObj.put("Experience", experience);
            postJobObj.put("Industry", industry);
            postJobObj.put("NumberofVacancies", vacancies);
            postJobObj.put("Location", location);
            postJobObj.put("CurrentCTCThousand", thousands);
            postJobObj.put("CurrentCTCLacs", lacks);
            postJobObj.put("Link", link);
            postJobObj.put("UserRegisterID", obj.getUserRegisterID());
            // Sent as the text "true" or "false", the same form that edit mode reads back through
            // getIsForFresher.
            postJobObj.put("isForFresher", isForFresher.toString());
            if (jobList != null) {
                postJobObj.put("JobId", jobList.getJobId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((EmployerHomeActivity) activity).showProgressDialog("Saving details...");
        // jobList alone decides between updating an existing job and posting a new one.
        if (jobList != null) {
            getInstance().postJsonData(new NetworkReceiver() {
                @Override
                public <T> void onResponse(T response, int apiCode) {

                    ((EmployerHomeActivity) activity).dismissProgressDialog();
                    QuickResponse obj = (QuickResponse) response;
                    // Only code "1" shows the server's message. Any other code just closes the
                    // progress dialog.
                    if (obj.getCode().equals("1")) {
                        showToast(obj.getMessage());

                    }
                }

                // An error only closes the progress dialog. No message is shown.
                @Override
                public void onError() {
                    ((EmployerHomeActivity) activity).dismissProgressDialog();

                }
            }, QuickResponse.class, Config.BASE_URL + jobEditEndpoint, postJobObj, 121, false);
        } else {
            getInstance().postJsonData(new NetworkReceiver() {
                @Override
                public <T> void onResponse(T response, int apiCode) {

                    ((EmployerHomeActivity) activity).dismissProgressDialog();
                    QuickResponse obj = (QuickResponse) response;
                    if (obj.getCode().equals("1")) {
                        showToast(obj.getMessage());

                    }

                }

                @Override
                public void onError() {
                    ((EmployerHomeActivity) activity).dismissProgressDialog();
                }
            }, QuickResponse.class, Config.BASE_URL + endpoint, postJobObj, 122, false);
        }

    }

    /**
     * Closes the inactive-account dialog, whichever of onActivityCreated or onClick opened it.
     */
    @Override
    public void onDialogBtnClick() {
        dismissDialog();
    }
}
