/*
 * On start it reads the saved registration model and prefills the text fields only for a Full
 * user. It then loads the cached state, industry and qualification data and builds every spinner
 * with the saved user's value preselected. The user object stays the source of preselection
 * afterwards, so each change of state or industry rebuilds the city or job-role list and reselects
 * the saved city or role if it is present. A tap on the attachment opens a document picker, and
 * the chosen file is kept as Base64 text until submit. Either button runs the field checks, then
 * the email check, then the disclaimer check, and only then posts the form.
 */
package com.welnenix.app.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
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
import android.widget.TextView;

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
import com.welnenix.app.models.UserDetails;
import com.welnenix.app.util.DialogListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The job seeker's full registration form (the Register Me / Update Me tab). Its spinners are
 * filled from the form data cached as "getRegisterDetailsObj" and from the string arrays; a fully
 * registered user sees the form prefilled and Update in place of Register. The form, with an
 * optional résumé, is posted to RegisterMe, and a successful reply marks the saved user Full.
 */
public class RegisterFrag extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, DialogListener {

    /**
     * ButterKnife.bind in onCreateView sets these views, so they are null before that; they are
     * first used in onActivityCreated.
     */
    @BindView(R.id.sp_title)
    protected Spinner titleSpinner;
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
    @BindView(R.id.lacks)
    protected Spinner lacks;
    @BindView(R.id.thousands)
    protected Spinner thousands;
    @BindView(R.id.sp_industry)
    protected Spinner industrySpinner;
    @BindView(R.id.sp_job_role)
    protected Spinner jobRoleSpinner;
    @BindView(R.id.fname)
    protected EditText et_fname;
    @BindView(R.id.lname)
    protected EditText et_lname;
    @BindView(R.id.email)
    protected EditText et_email;
    @BindView(R.id.dob)
    protected EditText et_dob;
    @BindView(R.id.company)
    protected EditText et_company;
    @BindView(R.id.function)
    protected EditText et_role;
    /**
     * Both buttons run the same submit path in onClick; setDetails only swaps which one is
     * visible.
     */
    @BindView(R.id.btnSubmit_register)
    protected Button btnRegister;
    @BindView(R.id.btnUpdate_register)
    protected Button btnUpdate;
    @BindView(R.id.check_passport)
    protected CheckBox passport;
    @BindView(R.id.check_disclaimer)
    protected CheckBox disclaimer;
    /**
     * A tap opens the document picker, and tx_attach then shows the chosen file's name.
     */
    @BindView(R.id.img_attachment)
    protected TextView img_attach;
    @BindView(R.id.tx_attachment)
    protected TextView tx_attach;
    /**
     * The job-type selection shows or hides both layouts together.
     */
    @BindView(R.id.layout_experience)
    protected LinearLayout layout_exp;
    @BindView(R.id.layout_ctc)
    protected LinearLayout layout_ctc;

    private static final String endpoint = "RegisterMe";
    /**
     * Request code for the picker, checked again in onActivityResult so that other results are
     * ignored.
     */
    private static final int RESUME_REQUEST = 1;
    private final Gson gson = new Gson();
    /**
     * Saved model from USER_DETAIL_OBJ; its UserRegisterID identifies the user in the posted form.
     */
    private NumberRegistrationModel registrationModel;
    /**
     * Source of every spinner preselection, both at start and on each state or industry change; it
     * is a blank UserDetails unless the status is Full.
     */
    private UserDetails user;
    /**
     * State names map to city arrays, and industry names map to job-role arrays. Because these
     * start empty, a JSONException part way through fetchSpinnerDetails leaves empty lists, not
     * nulls, for the adapters.
     */
    private JSONObject stateDetailsObj = new JSONObject(), industryDetailsObj = new JSONObject();
    private ArrayList<String> degreeNames = new ArrayList<>();
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog datePickerDialog;
    private FragmentActivity activity;
    /**
     * Stays false until the job-type listener runs; isValid reads it.
     */
    private boolean showExperience;
    /**
     * Both stay empty strings, and are posted that way, until a file is read in onActivityResult.
     */
    private String resume = "", resumeName = "";

    public static RegisterFrag newInstance() {
        return new RegisterFrag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the adapters, the date picker, the content resolver and the HomeActivity casts
        // in the reply callbacks.
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Register Me");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialogFragmentInstance().init(this, getResources().getString(R.string.tnC));
        this.dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // Precondition: a model with a non-null RegisterStatus must already be saved under
        // USER_DETAIL_OBJ, because the check below dereferences both.
        this.registrationModel = gson.fromJson(getPreferences(Config.USER_DETAIL_OBJ), NumberRegistrationModel.class);
        // Only a fully registered user's details prefill the form; anyone else starts from blank
        // details, whose null values match no spinner entry.
        if (registrationModel.getRegisterStatus().equals("Full")) {
            this.user = registrationModel.getUserDetails();
            // Must come after the assignment above, because setDetails reads this.user.
            setDetails();
        } else {
            this.user = new UserDetails();
        }
        // Runs before setAdapters, which builds its lists from the three collections filled here.
        fetchSpinnerDetails();
        setAdapters();
        // Creates datePickerDialog before the touch listener below can show it.
        selectDate();
        // Spinners report their initial selection once laid out, so these listeners also run at
        // start. The type listener then sets showExperience and the layouts to match the
        // preselected job type, and the state and industry listeners rebuild their dependent
        // lists.
        stateSpinner.setOnItemSelectedListener(this);
        industrySpinner.setOnItemSelectedListener(this);
        typeSpinner.setOnItemSelectedListener(this);
        // TYPE_NULL keeps the soft keyboard closed, so the date is only set through the picker.
        et_dob.setInputType(InputType.TYPE_NULL);
        et_dob.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                datePickerDialog.show();
                // Consuming the touch keeps the EditText from handling it itself, so the dialog is
                // the only way to change the date.
                return true;
            }
        });
        btnRegister.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        img_attach.setOnClickListener(this);
    }

    /**
     * Puts the form in update mode; INVISIBLE keeps the Register button's space in the layout.
     * Only the text fields and the checkbox are filled here; the spinners get their values in
     * setAdapters.
     */
    private void setDetails() {
        btnUpdate.setVisibility(View.VISIBLE);
        btnRegister.setVisibility(View.INVISIBLE);
        et_fname.setText(user.getFirstName());
        et_lname.setText(user.getLastName());
        et_email.setText(user.getEmail());
        et_dob.setText(user.getdOB());
        et_company.setText(user.getCompanyName());
        et_role.setText(user.getFunction());
        // Ticked only for the exact string "Yes"; null or any other value leaves it unticked.
        passport.setChecked("Yes".equals(user.getPassport()));
    }

    /**
     * The cached JSON must hold StateCityResult and ProfessionDetails objects and a
     * HighestQualification array. A missing key or bad JSON is only logged, and any field not yet
     * assigned keeps its default.
     */
    private void fetchSpinnerDetails() {
        try {
            JSONObject object = new JSONObject(getPreferences("getRegisterDetailsObj"));
            this.stateDetailsObj = object.getJSONObject("StateCityResult");
            this.industryDetailsObj = object.getJSONObject("ProfessionDetails");
            this.degreeNames = names(object.getJSONArray("HighestQualification"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The states and industries are the keys of their JSON objects, in the objects' iteration
     * order; the cities and job roles of the one selected are built at once and again on every
     * change of selection (none while there is nothing to select).
     */
    private void setAdapters() {
        setAdapter(titleSpinner, array(R.array.array_title), user.getTitle());
        setAdapter(genderSpinner, array(R.array.array_gender), user.getGender());
        setAdapter(typeSpinner, array(R.array.array_job_type), user.getJobType());
        setAdapter(yearsSpinner, array(R.array.array_year), user.getExperienceYear());
        setAdapter(monthsSpinner, array(R.array.array_month), user.getExperienMonth());
        setAdapter(lacks, array(R.array.array_lacks), user.getCurrentCtcLacks());
        setAdapter(thousands, array(R.array.array_thousands), user.getCurrentCtcThousand());
        setAdapter(professionalDetails, degreeNames, user.getHighestQualification());
        setAdapter(stateSpinner, keys(stateDetailsObj), user.getState());
        // Objects.toString turns a null selection, which happens when there are no states, into
        // "". optJSONArray then returns null, which gives an empty city list.
        setAdapter(citySpinner, names(stateDetailsObj.optJSONArray(Objects.toString(stateSpinner.getSelectedItem(), ""))), user.getCity());
        setAdapter(industrySpinner, keys(industryDetailsObj), user.getIndustry());
        setAdapter(jobRoleSpinner, names(industryDetailsObj.optJSONArray(Objects.toString(industrySpinner.getSelectedItem(), ""))), user.getJobRole());
    }

    /**
     * Each call installs a new adapter, which moves the spinner to its first item; the saved value
     * is then selected by exact match. Example: for the items Select, Mr, Ms, a selected value of
     * "Ms" gives index 2. A null or unlisted value gives -1 and leaves the first item selected.
     */
    private void setAdapter(Spinner spinner, List<String> items, String selected) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.activity, R.layout.spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        int index = items.indexOf(selected);
        if (index >= 0) {
            spinner.setSelection(index);
        }
    }

    /**
     * Returns a fixed-size list backed by the resource array, in resource order.
     */
    private List<String> array(int arrayId) {
        return Arrays.asList(getResources().getStringArray(arrayId));
    }

    private static ArrayList<String> keys(JSONObject object) {
        ArrayList<String> keys = new ArrayList<>();
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            keys.add(iterator.next());
        }
        return keys;
    }

    /**
     * A null array gives an empty list. Each entry is read with optString, so entries that are not
     * strings become their text form.
     */
    private static ArrayList<String> names(JSONArray array) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            names.add(array.optString(i));
        }
        return names;
    }

    /**
     * The saved city or role is passed again, so it is reselected only if the new list contains
     * it. Example: switching to a state whose cities do not include the saved city leaves the
     * first city selected.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        String item = adapterView.getItemAtPosition(position).toString();
        if (adapterView == stateSpinner) {
            setAdapter(citySpinner, names(stateDetailsObj.optJSONArray(item)), user.getCity());
        } else if (adapterView == industrySpinner) {
            setAdapter(jobRoleSpinner, names(industryDetailsObj.optJSONArray(item)), user.getJobRole());
        } else if (adapterView == typeSpinner) {
            // Position 1 (experienced) shows the experience and CTC fields, position 0 hides
            // them; showExperience decides whether isValid() requires the industry.
            showExperience = position == 1;
            layout_exp.setVisibility(showExperience ? View.VISIBLE : View.GONE);
            layout_ctc.setVisibility(showExperience ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * The picker opens on today's date. Its month is zero-based, like Calendar's, so it goes
     * straight into set. Choosing 5 March 1990 gives month 2 and the text "05-03-1990".
     */
    private void selectDate() {
        Calendar calendar = Calendar.getInstance();
        this.datePickerDialog = new DatePickerDialog(this.activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, month, day);
                et_dob.setText(dateFormatter.format(newDate.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        /* Dialog accepts only current or past dates */
        this.datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }

    /**
     * Checks run in TrainFrag's order, and only the first failing check shows its toast. Index 0
     * of each spinner is its placeholder; a spinner with no items (position -1) counts as not
     * chosen too.
     */
    private boolean isValid(String fName, String lName, String dob) {
        // Title and gender fail only at the placeholder, position 0; city and job role are not
        // checked at all.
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
        } else if (dob.length() == 0) {
            showToast(getString(R.string.valid_date));
            return false;
        } else if (stateSpinner.getSelectedItemPosition() <= 0) {
            showToast(getString(R.string.valid_state));
            return false;
        } else if (professionalDetails.getSelectedItemPosition() <= 0) {
            showToast(getString(R.string.valid_qualification));
            return false;
        } else if (showExperience && industrySpinner.getSelectedItemPosition() <= 0) {
            showToast(getString(R.string.valid_industry));
            return false;
        }
        return true;
    }

    private static boolean validateEmail(String email) {
        // An empty or null address fails before the pattern runs.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public void onClick(View view) {
        // The attachment tap only launches the picker and returns. Every other click that reaches
        // here comes from Register or Update and goes on to submit.
        if (view.getId() == R.id.img_attachment) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Any MIME type is accepted; CATEGORY_OPENABLE limits the picker to items that can be
            // opened as a stream.
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, RESUME_REQUEST);
            return;
        }
        String fname = et_fname.getText().toString();
        String lname = et_lname.getText().toString();
        String email = et_email.getText().toString();
        String dob = et_dob.getText().toString();
        // Email is checked after all other fields pass, and the disclaimer last: unticked, it
        // shows the terms dialog instead of sending.
        if (isValid(fname, lname, dob)) {
            if (validateEmail(email)) {
                if (disclaimer.isChecked()) {
                    sendJsonRequest(fname, lname, email, dob);
                } else {
                    // Nothing is sent here; the user must tick the disclaimer and tap again.
                    showDialog();
                }
            } else {
                showToast(getResources().getString(R.string.valid_email));
            }
        }
    }

    /**
     * Reads the chosen document whole into Base64 for the form; its name comes from the content
     * resolver's DISPLAY_NAME, or the last path segment where the resolver gives none.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another request code, a cancelled picker or a missing Intent leaves the current
        // attachment as it was.
        if (requestCode != RESUME_REQUEST || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getData();
        ContentResolver resolver = activity.getContentResolver();
        // Try-with-resources closes both the stream and the cursor; a null cursor is allowed and
        // is simply not closed.
        try (InputStream in = resolver.openInputStream(uri);
             Cursor cursor = resolver.query(uri, null, null, null, null)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Copies the whole file into memory in 4096-byte chunks until read returns -1.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Base64.DEFAULT wraps the output with a line break every 76 characters.
            resume = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
            resumeName = cursor != null && cursor.moveToFirst()
                    ? cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)) : uri.getLastPathSegment();
            tx_attach.setText(resumeName);
        } catch (IOException e) {
            // A read failure is only logged. resume and resumeName keep their earlier values,
            // because they are assigned only after the copy finishes.
            e.printStackTrace();
        }
    }

    /**
     * Builds the form body from the text fields, the spinner texts and the stored attachment,
     * shows a progress dialog, and posts the body with request code 126. The reply is parsed into
     * NumberRegistrationModel.
     */
    private void sendJsonRequest(String fname, String lname, String email, String dob) {
        JSONObject object = new JSONObject();
        try {
            object.put("UserRegisterID", registrationModel.getUserRegisterID());
            // Plain toString here assumes these spinners have a selection. City, industry and job
            // role go through Objects.toString instead, because their lists can be empty; a null
            // selection is then sent as "".
            object.put("Title", titleSpinner.getSelectedItem().toString());
            object.put("Gender", genderSpinner.getSelectedItem().toString());
            object.put("FirstName", fname);
            object.put("LastName", lname);
            object.put("Email", email);
            object.put("DOB", dob);
            object.put("State", stateSpinner.getSelectedItem().toString());
            object.put("City", Objects.toString(citySpinner.getSelectedItem(), ""));
            object.put("HighestQualification", professionalDetails.getSelectedItem().toString());
            object.put("JobType", typeSpinner.getSelectedItem().toString());
            object.put("ExperienceYear", yearsSpinner.getSelectedItem().toString());
            object.put("ExperienceMonth", monthsSpinner.getSelectedItem().toString());
            object.put("CurrentCTCLacs", lacks.getSelectedItem().toString());
            object.put("CurrentCTCThousand", thousands.getSelectedItem().toString());
            object.put("Industry", Objects.toString(industrySpinner.getSelectedItem(), ""));
            object.put("JobRole", Objects.toString(jobRoleSpinner.getSelectedItem(), ""));
            object.put("CompanyName", et_company.getText().toString());
            object.put("Function", et_role.getText().toString());
            object.put("Passport", passport.isChecked() ? "Yes" : "No");
            object.put("Resume", resume);
            object.put("ResumeName", resumeName);
            ((HomeActivity) activity).showProgressDialog("Saving details...");
            // Both callbacks close the progress dialog, which was opened just before the post.
            getInstance().postJsonData(new NetworkReceiver() {
                @Override
                public <T> void onResponse(T response, int reqCode) {
                    ((HomeActivity) activity).dismissProgressDialog();
                    // The cast holds because NumberRegistrationModel.class is passed below as the
                    // reply type.
                    NumberRegistrationModel res = (NumberRegistrationModel) response;
                    // On code "1" the reply is saved as the user, marked Full, so the tab reads
                    // "Update Me" next time and the user may apply to jobs.
                    if (res.getCode().equals("1")) {
                        showToast(res.getMessage());
                        res.setRegisterStatus("Full");
                        res.setUserAlreadyExist("Yes");
                        // The reply itself replaces the stored model, so its UserDetails and other
                        // fields become the saved user.
                        savePreferences(Config.USER_DETAIL_OBJ, gson.toJson(res));
                    } else {
                        // Any other code only shows the server's message; the saved model is
                        // unchanged.
                        showToast(res.getMessage());
                    }
                }

                // Under the NetworkReceiver contract the failure has already been shown, so only
                // the dialog is closed here.
                @Override
                public void onError() {
                    ((HomeActivity) activity).dismissProgressDialog();
                }
            }, NumberRegistrationModel.class, Config.BASE_URL + endpoint, object, 126, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDialogBtnClick() {
        // Only closes the terms dialog; it neither ticks the disclaimer nor sends the form.
        dismissDialog();
    }
}
