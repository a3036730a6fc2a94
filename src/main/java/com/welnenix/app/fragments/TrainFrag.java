/*
 * Shows a training registration form, fills it from two JSON strings kept in preferences, and
 * posts the answers to the server. onActivityCreated runs the setup in a fixed order: read the
 * stored user model, parse the option lists, build the birth-date dialog, attach adapters with any
 * stored answers preselected, then wire the listeners. Three spinners drive dependent lists
 * through shared JSON maps: a state picks its cities, an industry its job roles, and a course its
 * course cities. Submitting runs isValid, then the email check, then the disclaimer check, and
 * only then sends the request.
 */
package com.welnenix.app.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.welnenix.app.models.NumberRegistrationModel;
import com.welnenix.app.models.PlaceTrainResponse;
import com.welnenix.app.util.DialogListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainFrag extends BaseFragment implements View.OnClickListener, DialogListener {

    @BindView(R.id.sp_title)
    protected Spinner titleSpinner;
    @BindView(R.id.fname)
    protected EditText train_fname;
    @BindView(R.id.lname)
    protected EditText train_lname;
    @BindView(R.id.email)
    protected EditText train_email;
    @BindView(R.id.dob)
    protected EditText train_dob;
    @BindView(R.id.nationality)
    protected EditText train_nationality;
    @BindView(R.id.sp_gender)
    protected Spinner genderSpinner;
    @BindView(R.id.sp_state)
    protected Spinner stateSpinner;
    @BindView(R.id.sp_city)
    protected Spinner citySpinner;
    @BindView(R.id.sp_professional_details)
    protected Spinner professionalDetails;
    @BindView(R.id.sp_professional_type)
    protected Spinner typeSpinner;
    @BindView(R.id.sp_years)
    protected Spinner yearsSpinner;
    @BindView(R.id.sp_months)
    protected Spinner monthsSpinner;
    @BindView(R.id.sp_industry)
    protected Spinner industrySpinner;
    @BindView(R.id.sp_job_role)
    protected Spinner jobRoleSpinner;
    @BindView(R.id.function)
    protected EditText train_jobrole;
    @BindView(R.id.skills)
    protected EditText train_skills;
    @BindView(R.id.layout_experience)
    protected LinearLayout layout_exp;
    @BindView(R.id.sp_courses)
    protected Spinner coursesSpinner;
    @BindView(R.id.sp_course_city)
    protected Spinner courseCitySpinner;
    @BindView(R.id.check_disclaimer)
    protected CheckBox disclaimer;
    @BindView(R.id.btnSubmit_trainme)
    protected Button btnSubmit;

    /**
     * Used only in fetchDetails to turn the stored user JSON into registrationModel.
     */
    private final Gson gson;
    /**
     * Stays null until fetchDetails runs; the adapter setup and sendJsonRequest read it, so
     * fetchDetails must come first.
     */
    private NumberRegistrationModel registrationModel;
    /**
     * Each maps a name shown in a parent spinner to the JSON array for its dependent spinner. They
     * start empty and are replaced when the stored option JSON is parsed.
     */
    private JSONObject industryDetailsObj, stateDetailsObj, coursesDetailsObj;
    /**
     * The adapters in setCommonAdapters are built over these lists, so they must be filled before
     * that method runs.
     */
    private final ArrayList<String> stateNames, industryNames, degreeNames, courseNames;
    private final int layoutItemId, dropDownItemId;
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog datePickerDialog;
    private FragmentActivity activity;
    /**
     * Set only by the professional-type listener. isValid reads it to decide whether skills and
     * industry are required.
     */
    private boolean showExperience;
    /**
     * Appended to Config.BASE_URL to form the address used by sendJsonRequest.
     */
    private static final String endpoint = "TrainMeRegistration";


    /**
     * Builds empty maps and lists so parsing and adapter code always have objects to work on, even
     * if nothing is parsed.
     */
    public TrainFrag() {
        this.gson = new Gson();
        this.industryDetailsObj = new JSONObject();
        this.stateDetailsObj = new JSONObject();
        this.coursesDetailsObj = new JSONObject();
        this.stateNames = new ArrayList<>();
        this.industryNames = new ArrayList<>();
        this.degreeNames = new ArrayList<>();
        this.courseNames = new ArrayList<>();
        this.layoutItemId = R.layout.spinner_item;
        this.dropDownItemId = android.R.layout.simple_spinner_dropdown_item;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached as the context for adapters and the date dialog, and cast to HomeActivity for the
        // progress dialog.
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_train, container, false);
        // Fills every @BindView field from the inflated view. The bound widgets are only usable
        // after this, so onActivityCreated depends on it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        // The action bar title is set as soon as the fragment attaches to its activity.
        super.onAttach(context);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Resume Writing");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers this fragment as the terms dialog's listener, so onDialogBtnClick handles its
        // button.
        getDialogFragmentInstance().init(this, getResources().getString(R.string.tnC));
        // Dates are written as day-month-year, for example "05-03-1990"; Locale.US keeps the
        // digits the same on every device language.
        this.dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // The order matters. The model and option lists must be loaded before the adapters read
        // them, and the date dialog must exist before the touch listener can show it.
        fetchDetails();
        fetchSpinnerDetails();
        selectDate();
        setCommonAdapters();
        setUserDetailsAdapter();
        // Each new state selection rebuilds the city spinner from that state's array in
        // stateDetailsObj.
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String stateName = adapterView.getItemAtPosition(position).toString();
                setCityAdapter(stateName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Each industry selection rebuilds the job-role spinner from industryDetailsObj.
        industrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String industryName = adapterView.getItemAtPosition(position).toString();
                setJobRoleAdapter(industryName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Course cities are filled only through this listener; setCommonAdapters never fills them
        // directly.
        coursesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String courseName = adapterView.getItemAtPosition(position).toString();
                setCourseCityAdapter(courseName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // TYPE_NULL keeps the keyboard from opening, so the date can only be entered through the
        // picker.
        train_dob.setInputType(InputType.TYPE_NULL);
        train_dob.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the touch, so the field does not handle it as normal
                // text input.
                datePickerDialog.show();
                return true;
            }
        });
        btnSubmit.setOnClickListener(this);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 hides the experience section and position 1 shows it. Any other
                // position leaves the visibility and showExperience as they were.
                if(position == 0) {
                    layout_exp.setVisibility(View.GONE);
                    industrySpinner.setVisibility(View.GONE);
                    jobRoleSpinner.setVisibility(View.GONE);
                    train_jobrole.setVisibility(View.GONE);
                    train_skills.setVisibility(View.GONE);
                    showExperience = false;
                }else if(position == 1) {
                    layout_exp.setVisibility(View.VISIBLE);
                    industrySpinner.setVisibility(View.VISIBLE);
                    jobRoleSpinner.setVisibility(View.VISIBLE);
                    train_jobrole.setVisibility(View.VISIBLE);
                    train_skills.setVisibility(View.VISIBLE);
                    showExperience = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public static TrainFrag newInstance() {
        return new TrainFrag();
    }

    private void fetchDetails() {
        // Reads the user JSON stored under Config.USER_DETAIL_OBJ; the parsed model also supplies
        // UserRegisterID for the request.
        String userObj = getPreferences(Config.USER_DETAIL_OBJ);
        this.registrationModel = gson.fromJson(userObj, NumberRegistrationModel.class);
        // Only the exact text "Yes" prefills the text fields. Spinner preselection depends only on
        // whether getUserDetails is non-null.
        if(this.registrationModel.getUserAlreadyExist().equals("Yes")) {
            setDetails();
        }
    }

    private void setDetails() {
        // Copies five text fields from the stored details; nationality and skills are never
        // prefilled.
        train_fname.setText(this.registrationModel.getUserDetails().getFirstName());
        train_lname.setText(this.registrationModel.getUserDetails().getLastName());
        train_email.setText(this.registrationModel.getUserDetails().getEmail());
        train_dob.setText(this.registrationModel.getUserDetails().getdOB());
        train_jobrole.setText(this.registrationModel.getUserDetails().getFunction());
    }

    private void fetchSpinnerDetails() {
        // A view made again for this fragment fills the lists afresh, not twice over.
        this.stateNames.clear();
        this.industryNames.clear();
        this.degreeNames.clear();
        this.courseNames.clear();
        try {
            // One stored JSON object holds every option list. If it fails to parse, all four lists
            // stay empty and the spinners show nothing.
            String jobRegDetails = getPreferences("getRegisterDetailsObj");
            JSONObject object = new JSONObject(jobRegDetails);
            // Each section is parsed in its own try block, so a missing key empties only that
            // section's list. The four calls do not depend on each other's order.
            setQualificationSpinnerDetails(object);
            setIndustrySpinnerDetails(object);
            setCourseSpinnerDetails(object);
            setStatesSpinnerDetails(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setStatesSpinnerDetails(JSONObject object) {
        try {
            // Each key of "StateCityResult" becomes a state name, and its value is the city array
            // that setCityAdapter reads. For example, {"A":["x","y"]} gives the state "A" with the
            // cities x and y.
            this.stateDetailsObj = object.getJSONObject("StateCityResult");
            Iterator<String> iterator = stateDetailsObj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                this.stateNames.add(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setQualificationSpinnerDetails(JSONObject object) {
        try {
            // "HighestQualification" is a plain array, so each element's text becomes one entry
            // with no dependent list.
            JSONArray jsonArray = object.getJSONArray("HighestQualification");
            for (int i = 0; i < jsonArray.length(); i++) {
                this.degreeNames.add(jsonArray.get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setIndustrySpinnerDetails(JSONObject object) {
        try {
            // Keys of "ProfessionDetails" are industry names, and each value is that industry's
            // job-role array.
            this.industryDetailsObj = object.getJSONObject("ProfessionDetails");
            Iterator<String> iterator = industryDetailsObj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                this.industryNames.add(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setCourseSpinnerDetails(JSONObject object) {
        try {
            // The key is read with this exact spelling. Its keys are course names, and each value
            // lists the cities for that course.
            this.coursesDetailsObj = object.getJSONObject("CourcesCities");
            Iterator<String> iterator = coursesDetailsObj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                this.courseNames.add(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void selectDate() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date. Its month is zero-based, as Calendar.set expects, so
        // it is passed through unchanged; picking 5 March 1990 gives month 2 and the text
        // "05-03-1990".
        this.datePickerDialog = new DatePickerDialog(this.activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, month, day);
                train_dob.setText(dateFormatter.format(newDate.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        /* Dialog accepts only current or past dates */
        this.datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }


    private void setCommonAdapters() {

        // The adapter and stateNames share one list, so the spinner shows whatever
        // fetchSpinnerDetails collected.
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(this.activity, this.layoutItemId, this.stateNames);
        stateAdapter.setDropDownViewResource(this.dropDownItemId);
        stateSpinner.setAdapter(stateAdapter);
        // City choices are filled once from whatever state is selected first; with no states
        // there is nothing selected and no cities. Selecting the stored state afterwards fires the
        // state listener, which rebuilds the cities for that state.
        if (stateSpinner.getSelectedItem() != null) {
            setCityAdapter(stateSpinner.getSelectedItem().toString());
        }
        // A stored state is preselected only when it matches a list entry exactly; otherwise the
        // first entry stays selected.
        if (registrationModel.getUserDetails() != null) {
            String stateStr = registrationModel.getUserDetails().getState();
            int index = stateNames.indexOf(stateStr);
            if (index >= 0) {
                stateSpinner.setSelection(index);
            }

        }

        // Qualifications have no dependent list, so preselecting the stored value is the only step
        // after setting the adapter.
        ArrayAdapter<String> degreeAdapter = new ArrayAdapter<>(this.activity, this.layoutItemId, this.degreeNames);
        degreeAdapter.setDropDownViewResource(this.dropDownItemId);
        professionalDetails.setAdapter(degreeAdapter);
        if (registrationModel.getUserDetails() != null) {
            String qualificationStr = registrationModel.getUserDetails().getHighestQualification();
            int index = degreeNames.indexOf(qualificationStr);
            if (index >= 0) {
                professionalDetails.setSelection(index);
            }

        }

        ArrayAdapter<String> industryAdapter = new ArrayAdapter<>(this.activity, this.layoutItemId, this.industryNames);
        industryAdapter.setDropDownViewResource(this.dropDownItemId);
        industrySpinner.setAdapter(industryAdapter);
        // Moves to the entry whose text is exactly "Industry" before any stored industry is
        // applied.
        industrySpinner.setSelection(industryNames.indexOf("Industry"));
        if (registrationModel.getUserDetails() != null) {
            String industryStr = registrationModel.getUserDetails().getIndustry();
            int index = industryNames.indexOf(industryStr);
            if (index >= 0) {
                industrySpinner.setSelection(index);
            }
            // Job roles are filled here only when stored user details exist; otherwise they wait
            // for the industry listener.
            if (industrySpinner.getSelectedItem() != null) {
                setJobRoleAdapter(industrySpinner.getSelectedItem().toString());
            }
        }

        // Courses are never preselected, so the course always starts at the first entry.
        ArrayAdapter<String> courseAdapter = new ArrayAdapter<>(this.activity, this.layoutItemId, this.courseNames);
        courseAdapter.setDropDownViewResource(this.dropDownItemId);
        coursesSpinner.setAdapter(courseAdapter);

    }


    private void setUserDetailsAdapter() {
        // These five spinners come from fixed resource arrays. Each one preselects the stored
        // value by an exact string match and falls back to index 0 when nothing matches.
        String[] titles = getResources().getStringArray(R.array.array_title);
        ArrayAdapter<String> titleAdapter = new ArrayAdapter<>(this.activity, this.layoutItemId, titles);
        titleAdapter.setDropDownViewResource(this.dropDownItemId);
        titleSpinner.setAdapter(titleAdapter);
        if (registrationModel.getUserDetails() != null) {
            // The array is copied into a list only so that indexOf can find the stored title.
            ArrayList<String> titlesList = new ArrayList<>();
            Collections.addAll(titlesList, titles);
            String title = registrationModel.getUserDetails().getTitle();
            int index = titlesList.indexOf(title);
            if (index >= 0) {
                titleSpinner.setSelection(index);
            }

        }
        String[] gender = getResources().getStringArray(R.array.array_gender);
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<>(this.activity, this.layoutItemId, gender);
        genderAdapter.setDropDownViewResource(this.dropDownItemId);
        genderSpinner.setAdapter(genderAdapter);
        if (registrationModel.getUserDetails() != null) {
            ArrayList<String> genderList = new ArrayList<>();
            Collections.addAll(genderList, gender);
            String genderStr = registrationModel.getUserDetails().getGender();
            int index = genderList.indexOf(genderStr);
            if (index >= 0) {
                genderSpinner.setSelection(index);
            }

        }

        // The selected job type controls the experience section through the type listener in
        // onActivityCreated.
        String[] jobType = getResources().getStringArray(R.array.array_job_type);
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(this.activity, this.layoutItemId, jobType);
        typeAdapter.setDropDownViewResource(this.dropDownItemId);
        typeSpinner.setAdapter(typeAdapter);
        if (registrationModel.getUserDetails() != null) {
            ArrayList<String> jobTypeList = new ArrayList<>();
            Collections.addAll(jobTypeList, jobType);
            String jobTypeStr = registrationModel.getUserDetails().getJobType();
            int index = jobTypeList.indexOf(jobTypeStr);
            if (index >= 0) {
                typeSpinner.setSelection(index);
            }

        }

        // Stored experience years and months must match the resource text exactly to be
        // preselected.
        String[] years = getResources().getStringArray(R.array.array_year);
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(this.activity, this.layoutItemId, years);
        yearAdapter.setDropDownViewResource(this.dropDownItemId);
        yearsSpinner.setAdapter(yearAdapter);
        if (registrationModel.getUserDetails() != null) {
            ArrayList<String> yearList = new ArrayList<>();
            Collections.addAll(yearList, years);
            String yearStr = registrationModel.getUserDetails().getExperienceYear();
            int index = yearList.indexOf(yearStr);
            if (index >= 0) {
                yearsSpinner.setSelection(index);
            }

        }

        String[] months = getResources().getStringArray(R.array.array_month);
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(this.activity, this.layoutItemId, months);
        monthAdapter.setDropDownViewResource(this.dropDownItemId);
        monthsSpinner.setAdapter(monthAdapter);
        if (registrationModel.getUserDetails() != null) {
            ArrayList<String> monthList = new ArrayList<>();
            Collections.addAll(monthList, months);
            String monthStr = registrationModel.getUserDetails().getExperienMonth();
            int index = monthList.indexOf(monthStr);
            if (index >= 0) {
                monthsSpinner.setSelection(index);
            }

        }
    }

    private void setCityAdapter(String stateName) {
        // A fresh list and adapter are built on every call, so the previous state's cities are
        // discarded and the selection goes back to the first city.
        ArrayList<String> cityNames = new ArrayList<>();
        try {
            // The state name is the key into stateDetailsObj. The array found there becomes the
            // city choices.
            JSONArray cityDetailsArr = this.stateDetailsObj.optJSONArray(stateName);
            for (int i = 0; i < cityDetailsArr.length(); i++) {
                cityNames.add(cityDetailsArr.get(i).toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(this.activity, R.layout.spinner_item, cityNames);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(cityAdapter);
        // The stored city is reselected only if it appears under the newly chosen state. After
        // switching to a different state, the first city stays selected.
        if (registrationModel.getUserDetails() != null) {
            String cityStr = registrationModel.getUserDetails().getCity();
            int index = cityNames.indexOf(cityStr);
            if (index >= 0) {
                citySpinner.setSelection(index);
            }
        }

    }

    private void setJobRoleAdapter(String industryName) {
        ArrayList<String> jobRoleDetails = new ArrayList<>();
        try {
            // Works like setCityAdapter, with industryDetailsObj and the stored job role in place
            // of states and cities.
            JSONArray jobRoleDetailsArr = this.industryDetailsObj.optJSONArray(industryName);
            for (int i = 0; i < jobRoleDetailsArr.length(); i++) {
                jobRoleDetails.add(jobRoleDetailsArr.get(i).toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayAdapter<String> jobRoleAdapter = new ArrayAdapter<>(this.activity, this.layoutItemId, jobRoleDetails);
        jobRoleAdapter.setDropDownViewResource(this.dropDownItemId);
        jobRoleSpinner.setAdapter(jobRoleAdapter);
        // The stored job role is restored only when it appears in the selected industry's list.
        if (registrationModel.getUserDetails() != null) {
            String jobRoleStr = registrationModel.getUserDetails().getJobRole();
            int index = jobRoleDetails.indexOf(jobRoleStr);
            if (index >= 0) {
                jobRoleSpinner.setSelection(index);
            }
        }


    }

    private void setCourseCityAdapter(String courseName) {

        ArrayList<String> courseCitiesDetails = new ArrayList<>();
        try {
            // Works like the other dependent lookups but restores no stored value, so the first
            // course city is always selected.
            JSONArray courseCitiesDetailsArr = this.coursesDetailsObj.optJSONArray(courseName);
            for (int i = 0; i < courseCitiesDetailsArr.length(); i++) {
                courseCitiesDetails.add(courseCitiesDetailsArr.get(i).toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayAdapter<String> courseCityAdapter = new ArrayAdapter<>(this.activity, this.layoutItemId, courseCitiesDetails);
        courseCityAdapter.setDropDownViewResource(this.dropDownItemId);
        courseCitySpinner.setAdapter(courseCityAdapter);


    }

    /**
     * Checks run in a fixed order, and only the first failing check shows its toast. Index 0 of
     * each spinner counts as "not chosen", so each list's first entry must be a placeholder; a
     * spinner with no items (position -1) counts as not chosen too.
     */
    private boolean isValid(String fName, String lName, String dob, String skills, String nationality) {
        if (titleSpinner.getSelectedItemPosition() == 0) {
            showToast(getString(R.string.valid_title));
            return false;
        } else if (genderSpinner.getSelectedItemPosition() == 0) {
            showToast(getString(R.string.valid_gender));
            return false;
        } else if (fName.length() == 0) {
            showToast(getString(R.string.valid_fname));
            return false;
        } else if (lName.length() == 0) {
            showToast(getString(R.string.valid_lname));
            return false;
        }
        else if (nationality.length() == 0) {
            showToast(getString(R.string.valid_nationality));
            return false;
        } else if (dob.length() == 0) {
            showToast(getString(R.string.valid_date));
            return false;
        } else if (stateSpinner.getSelectedItemPosition() <= 0) {
            showToast(getString(R.string.valid_state));
            return false;
        } else if (professionalDetails.getSelectedItemPosition() <= 0) {
            showToast(getString(R.string.valid_qualification));
            return false;
        } else if (skills.length() == 0 && showExperience) {
            showToast(getString(R.string.valid_skills));
            return false;
        } else if (industrySpinner.getSelectedItemPosition() <= 0 && showExperience) {
            showToast(getString(R.string.valid_industry));
            return false;
        } else if (coursesSpinner.getSelectedItemPosition() <= 0) {
            showToast(getString(R.string.valid_course));
            return false;
        }


        return true;
    }

    private static boolean validateEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public void onClick(View view) {
        // Spinners backed by resource arrays are read with toString directly. Data-driven spinners
        // use Objects.toString with "" because they may have no selection.
        String title = titleSpinner.getSelectedItem().toString();
        String fname = train_fname.getText().toString();
        String lname = train_lname.getText().toString();
        String email = train_email.getText().toString();
        String dob = train_dob.getText().toString();
        String nationality = train_nationality.getText().toString();
        String gender = genderSpinner.getSelectedItem().toString();
        String state = Objects.toString(stateSpinner.getSelectedItem(), "");
        String city = Objects.toString(citySpinner.getSelectedItem(), "");
        String qualification = Objects.toString(professionalDetails.getSelectedItem(), "");
        String jobType = typeSpinner.getSelectedItem().toString();
        String years = yearsSpinner.getSelectedItem().toString();
        String months = monthsSpinner.getSelectedItem().toString();
        String industry = Objects.toString(industrySpinner.getSelectedItem(), "");
        String jobRole = Objects.toString(jobRoleSpinner.getSelectedItem(), "");
        String function = train_jobrole.getText().toString();
        String keySkill = train_skills.getText().toString();
        // Checks run in order: form fields, then email, then the disclaimer. An unticked
        // disclaimer opens the terms dialog instead of sending.
        if(isValid(fname, lname, dob, keySkill, nationality)) {
            if (validateEmail(email)) {
                if (disclaimer.isChecked()) {
                    // The course is read directly because isValid has already required a position
                    // above 0.
                    sendJsonRequest(title, fname, lname, email, dob, gender, state, city, qualification, jobType, years, months, nationality, industry, jobRole, function, keySkill, coursesSpinner.getSelectedItem().toString(), Objects.toString(courseCitySpinner.getSelectedItem(), ""));
                } else {
                    showDialog();
                }
            } else {
                showToast(getResources().getString(R.string.valid_email));
            }

        }

    }

    private void sendJsonRequest(String title, String fname, String lname, String email, String dob, String gender, String state, String city, String qualification, String jobType, String years, String months, String nationality, String industry, String jobRole, String function, String keySkill, String course, String courseCity) {
        // Each form value is stored under a fixed key. The only value not taken from the form is
        // UserRegisterID, which comes from the stored model.
        JSONObject object = new JSONObject();
        try {
            object.put("Title", title);
            object.put("FirstName", fname);
            object.put("LastName", lname);
            object.put("Email", email);
            object.put("DOB", dob);
            object.put("Gender", gender);
            object.put("State", state);
            object.put("City", city);
            // Links this request to the stored user's registration.
            object.put("UserRegisterID", registrationModel.getUserRegisterID());
            object.put("HighestQualification", qualification);
            object.put("JobType", jobType);
            object.put("ExperienceYear", years);
            object.put("ExperienceMonth", months);
            object.put("Industry", industry);
            object.put("JobRole", jobRole);
            object.put("Function", function);
            object.put("Course", course);
            object.put("Nationality", nationality);
            object.put("KeySkill", keySkill);
            object.put("CourseCity", courseCity);
            ((HomeActivity) activity).showProgressDialog("Saving details...");
            // The progress dialog shown just before this call is dismissed in both callbacks, so
            // it never stays open after the call completes. The response is parsed as
            // PlaceTrainResponse, the class passed below, with request code 124.
            getInstance().postJsonData(new NetworkReceiver() {
                @Override
                public <T> void onResponse(T response, int reqCode) {
                    ((HomeActivity) activity).dismissProgressDialog();
                    // The cast holds because PlaceTrainResponse.class is the type requested in
                    // postJsonData.
                    PlaceTrainResponse res = (PlaceTrainResponse) response;
                    // The server's message is shown whatever the code, so a refusal is seen too;
                    // a failed request is shown by NetworkCall.
                    showToast(res.getMessage());
                }

                // On error the progress dialog is closed and the form is left unchanged for the
                // user to resubmit.
                @Override
                public void onError() {
                    ((HomeActivity) activity).dismissProgressDialog();

                }
            }, PlaceTrainResponse.class, Config.BASE_URL + endpoint, object, 124, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDialogBtnClick() {
        dismissDialog();
    }
}
