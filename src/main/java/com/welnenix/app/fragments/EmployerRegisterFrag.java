/*
 * Shows an employer registration form, pre-fills it from a Gson-serialised NumberRegistrationModel
 * kept in preferences, and posts the edited details as JSON. When the view is created, the stored
 * model is parsed into obj and the account status is requested. The form is filled only if the
 * stored model says the user exists with a full registration. A click validates the spinners and
 * text fields in a fixed order, then the email, and only then sends the request. A successful
 * response is saved back to the same preference with its status forced to a full, existing
 * registration, so the next view creation opens in update mode. The host activity must be an
 * EmployerHomeActivity, since both requests cast it to show and dismiss the progress dialog.
 */
package com.welnenix.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.welnenix.app.models.AccountStatusModel;
import com.welnenix.app.models.NumberRegistrationModel;
import com.welnenix.app.util.DialogListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EmployerRegisterFrag extends BaseFragment  implements View.OnClickListener, DialogListener   {
    /**
     * One Gson instance both parses the stored user model and serialises the saved response back
     * to the same preference.
     */
    private final Gson gson=new Gson();
    /**
     * Endpoint names are appended to Config.BASE_URL when each request is posted.
     */
    private static final String endpoint="employerRegisterMe";
    private static final String accountStatusEndpoint="getEmployerAccountStatus";
    /**
     * ButterKnife fills these view fields in the ButterKnife.bind call from onCreateView, so they
     * are null before the view exists.
     */
    @BindView(R.id.sp_gender)
    protected Spinner genderSpinner;
    @BindView(R.id.sp_title)
    protected Spinner titleSpinner;
    @BindView(R.id.first_name)
    protected EditText et_fname;
    @BindView(R.id.last_name)
    protected EditText et_lname;
    @BindView(R.id.email)
    protected EditText et_email;
    @BindView(R.id.phone_no)
    protected EditText et_mobNo;
    @BindView(R.id.company)
    protected EditText et_company;
    @BindView(R.id.designation)
    protected EditText et_designation;
    @BindView(R.id.check_account)
    protected CheckBox premiumAct;
    @BindView(R.id.btnSubmit_register)
    protected Button submit;
    @BindView(R.id.btnUpdate_register)
    protected Button update;
    /**
     * Parsed in onViewCreated and read by every fetch, fill and send step; it stays null until
     * then.
     */
    private NumberRegistrationModel obj;
    /**
     * Captured in onCreate and reused for the adapters, focus handling and the progress-dialog
     * casts.
     */
    private FragmentActivity activity;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_register_employer, container, false);
        // Binding must happen here, before onViewCreated reads the spinners, text fields and
        // buttons.
        ButterKnife.bind(this, view);

        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // obj has to be parsed first because fetchAccountStatus, fetchDetails and setAdapters all
        // read it.
        String str_obj =getPreferences(Config.USER_DETAIL_OBJ);
        obj=gson.fromJson(str_obj,NumberRegistrationModel.class);
        fetchAccountStatus();
        fetchDetails();
        setAdapters();
        // The mobile field is filled from a separate preference rather than from obj, so it is
        // filled for new and existing users alike.
        String mobNo= getPreferences("userMobileNo");
        et_mobNo.setText(mobNo);
        // Only submit gets a listener here; update is wired in fetchDetails, and only for fully
        // registered users.
        submit.setOnClickListener(this);
    }

    /**
     * Posts the user's register ID to the status endpoint and, when the response code is "0",
     * shows the response message in the shared dialog fragment. The status itself is saved under
     * Config.ACCOUNT_STATUS_OBJ whatever the code is.
     */
    private void fetchAccountStatus(){
        JSONObject data=new JSONObject();
        try {
            data.put("UserRegisterID",obj.getUserRegisterID());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        ((EmployerHomeActivity)activity).showProgressDialog("Fetching account status...");
        getInstance().postJsonData(new NetworkReceiver() {
            @Override
            public <T> void onResponse(T responseObj, int requestType) {
                ((EmployerHomeActivity)activity).dismissProgressDialog();
                AccountStatusModel accountStatusModel = (AccountStatusModel) responseObj;
                if (accountStatusModel.getCode().equals("0")){
                    getDialogFragmentInstance().init(EmployerRegisterFrag.this,accountStatusModel.getMessage());
                    // The isAdded check keeps a dialog that is already on screen from being shown
                    // a second time.
                    if(!getDialogFragmentInstance().isAdded())
                        showDialog();
                }

                savePreferences(Config.ACCOUNT_STATUS_OBJ,accountStatusModel.getStatus());

            }

            // A failed request only hides the progress dialog; no status is saved and no message
            // is shown.
            @Override
            public void onError() {
                ((EmployerHomeActivity)activity).dismissProgressDialog();
            }
        }, AccountStatusModel.class, Config.BASE_URL + accountStatusEndpoint,data,114,false);



    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity whose getSupportActionBar returns a bar, or the
        // cast or the setTitle call fails.
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        activity.getSupportActionBar().setTitle("Register Me");
    }
    public static EmployerRegisterFrag newInstance() {
        return new EmployerRegisterFrag();
    }

    /**
     * Switches the form into update mode only when UserAlreadyExist is "Yes" and RegisterStatus is
     * "Full". Any other combination leaves submit visible and the fields empty.
     */
    private void fetchDetails(){
        if(obj.getUserAlreadyExist().equals("Yes")){
            if(obj.getRegisterStatus().equals("Full")){
                update.setVisibility(View.VISIBLE);
                // INVISIBLE hides submit but keeps its space in the layout.
                submit.setVisibility(View.INVISIBLE);
                update.setOnClickListener(this);
                setDetails();
            }

        }
    }
    /**
     * Copies the stored user details into the text fields. The premium box is checked only for the
     * exact value "Yes", and any other value clears it.
     */
    private void setDetails(){
        et_fname.setText(obj.getUserDetails().getFirstName());
        et_lname.setText(obj.getUserDetails().getLastName());
        et_email.setText(obj.getUserDetails().getEmail());
        et_company.setText(obj.getUserDetails().getCompanyName());
        et_designation.setText(obj.getUserDetails().getDesignation());
        if(obj.getUserDetails().getPremiumAct().equals("Yes")){
            premiumAct.setChecked(true);
        }
        else {
            premiumAct.setChecked(false);
        }

    }
    private void setAdapters(){
        // Each spinner's adapter holds the whole string-array resource. For an existing user, the
        // saved value's index in that array becomes the selection; for example, a saved title
        // equal to the array's third entry selects position 2.
        String[] array = getResources().getStringArray(R.array.array_title);
        ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.spinner_item, array);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        titleSpinner.setAdapter(adapter);
        if(obj.getUserAlreadyExist().equals("Yes")){
            List<String> tList=new ArrayList<String>();
            Collections.addAll(tList,array);
            int i=tList.indexOf(obj.getUserDetails().getTitle());
            titleSpinner.setSelection(i);
        }
        String[] array_gender = getResources().getStringArray(R.array.array_gender);
        ArrayAdapter adapter_gender = new ArrayAdapter(activity, R.layout.spinner_item, array_gender);
        adapter_gender.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(adapter_gender);
        if(obj.getUserAlreadyExist().equals("Yes")){
            List<String> genList=new ArrayList<String>();
            Collections.addAll(genList,array_gender);
            int i=genList.indexOf(obj.getUserDetails().getGender());
            genderSpinner.setSelection(i);
        }

    }
    /**
     * Checks run in a fixed order: title, gender, first name, last name, designation, company,
     * mobile. The first failure shows its own toast and returns false. Position 0 of either
     * spinner counts as no choice. The mobile check tests only length, so a 9-character entry
     * fails and any entry of 10 or more characters passes.
     */
    private boolean isValid(String strFirst,String strLast,String strMob,String strCompany,String strDesignation) {

        if(titleSpinner.getSelectedItemPosition() == 0){
            showToast(getResources().getString(R.string.valid_title));
            return false;
        }
        if(genderSpinner.getSelectedItemPosition() == 0){
            showToast(getResources().getString(R.string.valid_gender));
            return false; }
        else if(strFirst.length() == 0){
            showToast(getString(R.string.valid_fname));
            return false;
        }
        else if(strLast.length() == 0) {
            showToast(getString(R.string.valid_lname));
            return false;
        }

        else if(strDesignation.length() == 0) {
            showToast(getString(R.string.valid_designation));
            return false;
        }
        else if(strCompany.length() == 0) {
            showToast(getString(R.string.valid_company));
            return false;
        }
        else if(strMob.length()<10){
            showToast(getString(R.string.valid_phone));
            return false;
        }
        return true;
    }
    /**
     * Returns false for an empty or malformed address and moves focus to the email field; the
     * caller shows the toast.
     */
    private boolean validateEmail(String email) {
        if (email.isEmpty() || !isValidEmail(email)) {

            requestFocus(et_email);
            return false;
        }

        return true;
    }

    private static boolean isValidEmail(String email) {
        // Patterns.EMAIL_ADDRESS must match the whole string, not just a part of it.
        return !TextUtils.isEmpty(email)&& Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    private void requestFocus(View view) {
        // The keyboard mode is changed only when the field actually takes focus.
        if (view.requestFocus()) {
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    /**
     * Serves both submit and update, since it never checks which view was clicked; both read every
     * field and go through the same validation and request.
     */
    @Override
    public void onClick(View v) {
        String strTitle= titleSpinner.getSelectedItem().toString();
        String strGender= genderSpinner.getSelectedItem().toString();
        String strFname= et_fname.getText().toString();
        String strLname= et_lname.getText().toString();
        String strEmail= et_email.getText().toString();
        String strMob=et_mobNo.getText().toString();
        String strCompany=et_company.getText().toString();
        String strDesignation=et_designation.getText().toString();

        // The email is validated only after isValid passes, so its toast never replaces another
        // field's message.
        if (isValid(strFname, strLname, strMob,strCompany,strDesignation)) {
            if(validateEmail(strEmail))
                registerEmployer(strTitle,strGender,strFname,strLname,strEmail,strMob,strCompany,strDesignation);
            else
                showToast(getResources().getString(R.string.valid_email));
        }
    }
    /**
     * Builds the JSON body from the form values plus the stored register ID, with PremiumAccount
     * sent as "Yes" or "No" from the checkbox.
     */
    private void registerEmployer(String strTitle,String strGender,String strFname,String strLname,String strEmail,String strMob,String strCompany,String strDesignation){
        JSONObject data=new JSONObject();
        try {
            data.put("UserRegisterID",obj.getUserRegisterID());
            data.put("Title",strTitle);
            data.put("FirstName",strFname);
            data.put("LastName",strLname);
            data.put("Email",strEmail);
            data.put("PhoneNo",strMob);
            data.put("CompanyName",strCompany);
            data.put("Designation",strDesignation);
            data.put("Gender",strGender);
            if(premiumAct.isChecked())
                data.put("PremiumAccount","Yes");
            else if(!premiumAct.isChecked())
                data.put("PremiumAccount","No");

            ((EmployerHomeActivity)activity).showProgressDialog("Saving Details..");
            getInstance().postJsonData(new NetworkReceiver() {

                @Override
                public <T> void onResponse(T responseObj, int requestType) {
                    ((EmployerHomeActivity)activity).dismissProgressDialog();
                    NumberRegistrationModel responseModel = (NumberRegistrationModel) responseObj;
                    // Code "1" is handled as success; every other code only shows the server's
                    // message.
                    if(responseModel.getCode().equals("1")) {
                        showToast(responseModel.getMessage());
                        // Forcing these two values before saving makes fetchDetails and
                        // setAdapters treat the user as fully registered on the next view
                        // creation.
                        responseModel.setRegisterStatus("Full");
                        responseModel.setUserAlreadyExist("Yes");
                        String str=gson.toJson(responseModel);
                        savePreferences(Config.USER_DETAIL_OBJ, str);
                    }
                    else {
                        showToast(responseModel.getMessage());
                    }

                }

                // On a network error the progress dialog is dismissed and the stored model is left
                // unchanged.
                @Override
                public void onError() {
                    ((EmployerHomeActivity)activity).dismissProgressDialog();

                }
            }, NumberRegistrationModel.class, Config.BASE_URL + endpoint, data,115,false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the dialog that fetchAccountStatus shows for a "0" status code.
     */
    @Override
    public void onDialogBtnClick() {
        dismissDialog();
    }
}
