/*
 * Shows a placement registration form, fills it from stored preferences and posts it as JSON. When
 * the activity is created it reads three stored values. The user detail object supplies the
 * register id. A saved earlier response under "trainMeDetails" prefills the text fields and
 * spinner choices when its code is "1". A registration-details JSON supplies the qualification
 * list and a state-to-cities map for the spinners. Submitting runs the field checks, then the
 * email check, then the disclaimer check, and only then posts the form; a successful response is
 * stored so the next visit is prefilled.
 */
package com.welnenix.app.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.net.Uri;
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

/**
 * Acts as the submit button's click listener and as the listener for the terms dialog's button.
 */
public class PlaceFrag extends BaseFragment implements View.OnClickListener, DialogListener {

    /**
     * Appended to Config.BASE_URL to form the address the form is posted to.
     */
    private static final String endpoint = "PlaceMeRegistration";
    /**
     * Set from the host context in onAttach and cleared in onDetach, so it is null while the
     * fragment is detached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Captured in onCreate. It is the context for every adapter and for the date dialog, and it is
     * cast to HomeActivity to show and hide the progress dialog.
     */
    private FragmentActivity activity;
    /**
     * Created in onActivityCreated before selectDate, because the date listener formats with it.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * Built once by selectDate and shown again on each touch of the date field.
     */
    private DatePickerDialog datePickerDialog;

    @BindView(R.id.sp_title)
    protected Spinner titleSpinner;

    @BindView(R.id.sp_gender)
    protected Spinner genderSpinner;

    @BindView(R.id.sp_city)
    protected Spinner citySpinner;

    @BindView(R.id.sp_state)
    protected Spinner stateSpinner;

    @BindView(R.id.sp_professional_details)
    protected Spinner professionalDetails;

    @BindView(R.id.college_name)
    protected EditText et_college;

    @BindView(R.id.placement_name)
    protected EditText et_placement_officer;

    @BindView(R.id.placement_mobile)
    protected EditText et_placement_officer_mob;

    @BindView(R.id.fname)
    protected EditText place_fname;

    @BindView(R.id.lname)
    protected EditText place_lname;

    @BindView(R.id.email)
    protected EditText place_email;

    @BindView(R.id.nationality)
    protected EditText place_nationality;

    @BindView(R.id.dob)
    protected EditText et_dob;

    @BindView(R.id.preferred_company)
    protected EditText place_preferredCompany;

    @BindView(R.id.btnSubmit_placeme)
    protected Button btnSubmit;

    @BindView(R.id.check_disclaimer)
    protected CheckBox disclaimer;

    private Gson gson;
    /**
     * Maps each state name to a JSON array of its city names. It starts as an empty object and is
     * replaced when the stored registration details load; setCityAdapter reads it on every state
     * change.
     */
    private JSONObject stateDetailsObj;
    /**
     * Backs the state adapter, which is given this list itself. It is therefore cleared and
     * refilled rather than replaced.
     */
    private ArrayList<String> stateNames;
    /**
     * Backs the qualification adapter in the same way that stateNames backs the state adapter.
     */
    private ArrayList<String> degreeNames;
    /**
     * Parsed from stored preferences; its register id goes into every request.
     */
    private NumberRegistrationModel registrationModelObject;
    /**
     * The saved earlier response, or null when none is stored. Every prefill and preselection
     * checks that its code is "1" first.
     */
    private PlaceTrainResponse obj;
    /**
     * Row layout shared by all five spinner adapters.
     */
    private final int layoutItemId = R.layout.spinner_item;
    /**
     * Dropdown row layout shared by all five spinner adapters.
     */
    private final int dropDownItemId = android.R.layout.simple_spinner_dropdown_item;

    /**
     * Creates the parser and the empty collections up front, so they exist before any lifecycle
     * method runs.
     */
    public PlaceFrag() {
        gson = new Gson();
        stateDetailsObj = new JSONObject();
        stateNames = new ArrayList<>();
        degreeNames = new ArrayList<>();
    }

    public static PlaceFrag newInstance() {
        return new PlaceFrag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is already attached here, so the activity is available for the adapters and
        // dialogs built later.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_place, container, false);
        // Fills every @BindView field from the inflated view; all later view access depends on
        // this having run.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Passes the uri to the host only while one is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attach fail with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Place Me@Campus");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // Registers this fragment with the terms dialog, so onDialogBtnClick receives its button
        // press.
        getDialogFragmentInstance().init(this, getResources().getString(R.string.tnC));

        String prefUserDetails = getPreferences(Config.USER_DETAIL_OBJ);
        // Gson turns the stored JSON string back into the model whose register id is sent on
        // submit.
        registrationModelObject = gson.fromJson(prefUserDetails, NumberRegistrationModel.class);

        // Runs before fetchSpinnerDetails because it sets obj, which the spinner setup reads to
        // preselect saved values.
        fetchDetails();
        fetchSpinnerDetails();
        // Must run before the touch listener below, which shows the dialog this creates.
        selectDate();

        // Attached after the adapters are set, so each later state choice rebuilds the city list
        // from stateDetailsObj.
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                String stateName = parent.getItemAtPosition(position).toString();
                setCityAdapter(stateName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnSubmit.setOnClickListener(this);

        // With no input type the field cannot be typed into, so a date can only come from the
        // picker.
        et_dob.setInputType(InputType.TYPE_NULL);
        et_dob.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                datePickerDialog.show();
                return true; // consuming the touch keeps the virtual keyboard hidden
            }
        });
    }

    /**
     * The picker opens on today's date, and its maximum is the current time, so future birth dates
     * cannot be picked.
     */
    private void selectDate() {
        Calendar newCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // Both the picker and Calendar use zero-based months. March arrives as 2, and the
                // formatter prints "03", giving for example "05-03-2001".
                newDate.set(year, monthOfYear, dayOfMonth);
                et_dob.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }

    /**
     * An empty stored string means no earlier response was saved. The title and gender spinners
     * are set up either way.
     */
    private void fetchDetails() {
        String prefTrainMeDetails = getPreferences("trainMeDetails");
        if (!prefTrainMeDetails.equals("")) {
            // Gson parses the stored text back into the same response type that the submit
            // callback saved.
            obj = gson.fromJson(prefTrainMeDetails, PlaceTrainResponse.class);
            if (obj.getCode().equals("1")) {
                setDetails();
            }
        }
        setUserDetailsAdapter();
    }

    /**
     * Copies each saved value into its text field; spinner choices are set separately by the
     * adapter methods.
     */
    private void setDetails() {
        et_college.setText(obj.getTrainMeDetails().getCollegeName());
        et_placement_officer.setText(obj.getTrainMeDetails().getPlacementOfficerName());
        et_placement_officer_mob.setText(obj.getTrainMeDetails().getMobileNoPlacementOfficer());
        place_fname.setText("" + obj.getTrainMeDetails().getFirstName());
        place_lname.setText("" + obj.getTrainMeDetails().getLastName());
        place_email.setText(obj.getTrainMeDetails().getEmail());
        et_dob.setText(obj.getTrainMeDetails().getDOB());
        place_nationality.setText(obj.getTrainMeDetails().getNationality());
        place_preferredCompany.setText(obj.getTrainMeDetails().getPrefferedCompanies());
    }

    private void fetchSpinnerDetails() {
        // A view made again for this fragment fills the lists afresh, not twice over.
        stateNames.clear();
        degreeNames.clear();
        // A string that does not parse as JSON skips all three steps below, leaving the
        // qualification, state and city spinners without adapters.
        try {
            String prefRegDetailsObj = getPreferences("getRegisterDetailsObj");
            JSONObject object = new JSONObject(prefRegDetailsObj);
            // Both lists are filled before setCommonAdapters, which wraps them in adapters and
            // looks up the saved choices in them.
            setQualificationSpinnerDetails(object);
            setStatesSpinnerDetails(object);
            setCommonAdapters();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each key of "StateCityResult" becomes one state name. A missing key leaves the state list
     * empty and keeps the previous map.
     */
    private void setStatesSpinnerDetails(JSONObject object) {
        try {
            stateDetailsObj = object.getJSONObject("StateCityResult");
            Iterator<String> i = stateDetailsObj.keys();
            while (i.hasNext()) {
                String stateName = i.next();
                stateNames.add(stateName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each element of "HighestQualification" becomes one qualification name; a missing array
     * leaves the list empty.
     */
    private void setQualificationSpinnerDetails(JSONObject object) {
        try {
            JSONArray degreeArray = object.getJSONArray("HighestQualification");
            for (int i = 0; i < degreeArray.length(); i++) {
                degreeNames.add(degreeArray.get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A saved value is looked up with indexOf, and -1 (not in the list) keeps the spinner on its
     * default first item.
     */
    private void setCommonAdapters() {
        ArrayAdapter<String> degreeAdapter = new ArrayAdapter<String>(activity, layoutItemId, degreeNames);
        degreeAdapter.setDropDownViewResource(dropDownItemId);
        professionalDetails.setAdapter(degreeAdapter);
        if (obj != null) {
            if (obj.getCode().equals("1")) {
                String degree = obj.getTrainMeDetails().getHighestQualification();
                int pos = degreeNames.indexOf(degree);
                if (pos >= 0)
                    professionalDetails.setSelection(pos);
            }
        }

        ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(activity, layoutItemId, stateNames);
        stateAdapter.setDropDownViewResource(dropDownItemId);
        stateSpinner.setAdapter(stateAdapter);
        if (obj != null) {
            if (obj.getCode().equals("1")) {
                String state = obj.getTrainMeDetails().getState();
                int pos = stateNames.indexOf(state);
                if (pos >= 0)
                    stateSpinner.setSelection(pos);
            }
        }
        // The city list is filled here for the first time rather than waiting for the listener;
        // with no states there is nothing selected and no cities.
        if (stateSpinner.getSelectedItem() != null) {
            // With the saved state preselected, this builds the matching city list at once.
            String defaultState = stateSpinner.getSelectedItem().toString();
            setCityAdapter(defaultState);
        }
    }

    /**
     * Title and gender come from resource arrays; each array is copied into a list only so indexOf
     * can find the saved value.
     */
    private void setUserDetailsAdapter() {
        String[] data = getResources().getStringArray(R.array.array_title);
        ArrayAdapter<String> titleAdapter = new ArrayAdapter<>(activity, layoutItemId, data);
        titleAdapter.setDropDownViewResource(dropDownItemId);
        titleSpinner.setAdapter(titleAdapter);
        if (obj != null) {
            if (obj.getCode().equals("1")) {
                ArrayList<String> tempList = new ArrayList<>();
                Collections.addAll(tempList, data);
                int pos = tempList.indexOf(obj.getTrainMeDetails().getTitle());
                if (pos >= 0)
                    titleSpinner.setSelection(pos);
            }
        }

        String[] genderDetails = getResources().getStringArray(R.array.array_gender);
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<>(activity, layoutItemId, genderDetails);
        genderAdapter.setDropDownViewResource(dropDownItemId);
        genderSpinner.setAdapter(genderAdapter);
        if (obj != null) {
            if (obj.getCode().equals("1")) {
                ArrayList<String> tempList = new ArrayList<>();
                Collections.addAll(tempList, genderDetails);
                int pos = tempList.indexOf(obj.getTrainMeDetails().getGender());
                if (pos >= 0)
                    genderSpinner.setSelection(pos);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Builds a new city list for the given state on every call. The saved city is preselected only
     * when it appears in that state's list.
     */
    private void setCityAdapter(String stateName) {
        ArrayList<String> cityDetails = new ArrayList<>();
        try {
            JSONArray stateArray = stateDetailsObj.optJSONArray(stateName);
            for (int i = 0; i < stateArray.length(); i++) {
                cityDetails.add(stateArray.get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(activity, layoutItemId, cityDetails);
        cityAdapter.setDropDownViewResource(dropDownItemId);
        citySpinner.setAdapter(cityAdapter);
        if (obj != null) {
            if (obj.getCode().equals("1")) {
                int pos = cityDetails.indexOf(obj.getTrainMeDetails().getCity());
                if (pos >= 0)
                    citySpinner.setSelection(pos);
            }
        }
    }

    /**
     * Fields are checked in on-screen order, and only the first failure is shown. Position 0 of
     * the title, gender, state and qualification spinners is treated as "nothing chosen", so those
     * lists are expected to start with a placeholder entry; a state or qualification spinner with
     * no items (position -1) counts as nothing chosen too. City and date of birth are not checked
     * here.
     */
    private boolean isValid(String collegeName, String placementOfficer, String placementOfficer_mob,
                            String fname, String lname, String nationality, String preferredCompany) {

        // Only an empty string fails; a field containing just spaces passes.
        if (collegeName.length() == 0) {
            showToast(getString(R.string.valid_collegeName));
            return false;
        }

        if (placementOfficer.length() == 0) {
            showToast(getString(R.string.valid_poName));
            return false;
        }

        if (placementOfficer_mob.length() == 0) {
            showToast(getString(R.string.valid_poMob));
            return false;
        }

        if (titleSpinner.getSelectedItemPosition() == 0) {
            showToast(getString(R.string.valid_title));
            return false;
        }

        if (genderSpinner.getSelectedItemPosition() == 0) {
            showToast(getString(R.string.valid_gender));
            return false;
        }

        if (fname.length() == 0) {
            showToast(getString(R.string.valid_fname));
            return false;
        }

        if (lname.length() == 0) {
            showToast(getString(R.string.valid_lname));
            return false;
        }

        if (nationality.length() == 0) {
            showToast(getString(R.string.valid_nationality));
            return false;
        }

        if (stateSpinner.getSelectedItemPosition() <= 0) {
            showToast(getString(R.string.valid_state));
            return false;
        }

        if (professionalDetails.getSelectedItemPosition() <= 0) {
            showToast(getString(R.string.valid_qualification));
            return false;
        }

        if (preferredCompany.length() == 0) {
            showToast(getString(R.string.valid_preferred_company));
            return false;
        }


        return true;
    }

    private static boolean validateEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A state, city or qualification spinner with no items gives an empty value. The email is
     * checked only after the other fields, and the disclaimer last. An unchecked disclaimer opens
     * the dialog instead of sending.
     */
    @Override
    public void onClick(View v) {
        // All values are read before any check, so the same values are both validated and sent.
        String collegeName = et_college.getText().toString();
        String placement_officer_name = et_placement_officer.getText().toString();
        String placement_officer_mobile = et_placement_officer_mob.getText().toString();
        String title = titleSpinner.getSelectedItem().toString();
        String fname = place_fname.getText().toString();
        String lname = place_lname.getText().toString();
        String email = place_email.getText().toString();
        String nationality = place_nationality.getText().toString();
        String dob = et_dob.getText().toString();
        String gender = genderSpinner.getSelectedItem().toString();
        // Objects.toString supplies "" when the spinner has no selected item.
        String state = Objects.toString(stateSpinner.getSelectedItem(), "");
        String city = Objects.toString(citySpinner.getSelectedItem(), "");
        String qualification = Objects.toString(professionalDetails.getSelectedItem(), "");
        String preferredCompany = place_preferredCompany.getText().toString();

        if (isValid(collegeName, placement_officer_name, placement_officer_mobile, fname,
                lname, nationality, preferredCompany)) {
            if (validateEmail(email)) {
                if (!disclaimer.isChecked()) {
                    showDialog();
                } else {
                    sendJsonRequest(collegeName, placement_officer_name, placement_officer_mobile,
                            title, fname, lname, email, nationality, dob, gender, state, city,
                            qualification, preferredCompany);
                }
            } else {
                showToast(getResources().getString(R.string.valid_email));
            }
        }
    }

    private void sendJsonRequest(String collegeName, String placementOfficer, String placementOfficer_mob,
                                 String title, String fname, String lname, String email, String nationality,
                                 String dob, String gender, String state, String city,
                                 String qualification, String preferredCompany) {

        // The keys are the names the endpoint receives; UserRegisterID comes from the stored user
        // model.
        JSONObject object = new JSONObject();
        try {
            object.put("CollegeName", collegeName);
            object.put("PlacementOfficerName", placementOfficer);
            object.put("MobileNoPlacementOfficer", placementOfficer_mob);
            object.put("Title", title);
            object.put("FirstName", fname);
            object.put("LastName", lname);
            object.put("Email", email);
            object.put("Nationality", nationality);
            object.put("DOB", dob);
            object.put("Gender", gender);
            object.put("State", state);
            object.put("City", city);
            object.put("UserRegisterID", registrationModelObject.getUserRegisterID());
            object.put("HighestQualification", qualification);
            object.put("PrefferedCompanies", preferredCompany);

            ((HomeActivity) activity).showProgressDialog("Saving details...");
            // The request goes with request code 120. On success, the whole response is saved
            // as trainMeDetails, so the form is prefilled from it next time. A code other than "1"
            // shows the server's message and saves nothing.
            getInstance().postJsonData(new NetworkReceiver() {
                @Override
                public <T> void onResponse(T data, int requestCodeArg) {
                    ((HomeActivity) activity).dismissProgressDialog();
                    // Cast to PlaceTrainResponse, the class passed with the request below.
                    PlaceTrainResponse responseObj = (PlaceTrainResponse) data;
                    if(responseObj.getCode().equals("1")) {
                        showToast(responseObj.getMessage());
                        // Serialised with the same Gson that fetchDetails later uses to read it
                        // back.
                        String jsonData = gson.toJson(data);
                        savePreferences("trainMeDetails", jsonData);
                    } else {
                        showToast(responseObj.getMessage());
                    }
                }

                // Only hides the progress dialog; no message is shown for a failed request.
                @Override
                public void onError() {
                    ((HomeActivity) activity).dismissProgressDialog();
                }
            }, PlaceTrainResponse.class, Config.BASE_URL + endpoint, object,
                    120, false);

        } catch (JSONException e) {
            // The JSON is built before the progress dialog is shown, so a failure here sends
            // nothing and shows nothing.
            e.printStackTrace();
        }
    }

    /**
     * The button only closes the dialog; the user must tick the disclaimer and submit again.
     */
    @Override
    public void onDialogBtnClick() {
        dismissDialog();
    }
}
