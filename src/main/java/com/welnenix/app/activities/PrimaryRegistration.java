/*
 * Collects a registering user's title, gender, name, email, experience level and, for the
 * experienced path, company and current CTC, then posts them as JSON to the QuickRegister endpoint
 * and moves on to HomeActivity. onCreate binds the views, fills the spinners from string-array
 * resources and reloads the NumberRegistrationModel that an earlier step saved as JSON under
 * "userdetailsObj"; userId is taken from it. The experience spinner's listener sets the shared
 * isExperienced flag, which decides whether the company and CTC fields are read, validated and
 * sent. Submit runs isValid, then validateEmail, then sendJsonRequest. Both the skip path and a
 * successful response end in openNewActivity, which marks the model Partial, saves it back and
 * finishes the screen.
 */
package com.welnenix.app.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welnenix.app.Config;
import com.welnenix.app.R;
import com.welnenix.app.api.NetworkReceiver;
import com.welnenix.app.models.NumberRegistrationModel;
import com.welnenix.app.models.QuickResponse;
import com.welnenix.app.util.DialogListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PrimaryRegistration extends BaseActivity implements View.OnClickListener, DialogListener{

    @BindView(R.id.name)
     protected EditText etName;

    @BindView(R.id.title)
    protected Spinner title ;

    @BindView(R.id.gender)
    protected Spinner gender ;

    @BindView(R.id.email)
    protected EditText etEmail;

    @BindView(R.id.experience)
    protected Spinner experience ;

    @BindView(R.id.company)
    protected EditText etCompany ;

    @BindView(R.id.tx_ctc)
    protected TextView txCtc ;

    @BindView(R.id.lacks)
    protected Spinner lacks ;

    @BindView(R.id.thousands)
    protected Spinner thousands ;

    @BindView(R.id.btn_submit)
    protected Button submit ;

    @BindView(R.id.btn_skip)
    protected Button skip ;

    @BindView(R.id.check_passport)
    protected CheckBox passport ;

    /**
     * Appended to the API base URL in sendJsonRequest to form the request address.
     */
    private static final String endpoint = "QuickRegister";

    /**
     * Filled from the form in onClick and read by validateEmail and sendJsonRequest; the company
     * and CTC values are refreshed only while isExperienced is true.
     */
    private String strTitle,strEmail,strExperience,strGender,strName,strLakhs,strCompany,strThousands;

    private String userId;
    String json;
    /**
     * True means company and CTC apply, so they are read, required and sent. It starts true, so
     * those fields are required until experience position 1 is chosen.
     */
    private boolean isExperienced=true;
    /**
     * Loaded from preferences in onCreate and updated by the skip path or the server response;
     * openNewActivity writes it back.
     */
    NumberRegistrationModel numberRegistrationModelObj;

    private final Gson gson=new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary_registration);
        // Records this screen under "screen", so SplashScreen reopens it on the next launch until
        // another screen overwrites the value.
        savePreferences("screen","primary_registration");
        final Drawable drawableAppBar = getResources().getDrawable(R.drawable.bg_appbar);
        getSupportActionBar().setBackgroundDrawable(drawableAppBar);
        // Binding must follow setContentView and precede setAdapters and the listener calls,
        // because the view fields stay null until bound.
        ButterKnife.bind(this);
        setAdapters();
        savePreferences("screen","primary_registration");

        json = getPreferences(Config.USER_DETAIL_OBJ);
        numberRegistrationModelObj = gson.fromJson(json, NumberRegistrationModel.class);
        // Sent as UserRegisterID, so the server attaches these details to the record created in
        // the number-registration step.
        userId = numberRegistrationModelObj.getUserRegisterID();

        submit.setOnClickListener(this);
        skip.setOnClickListener(this);

        // Position 1 hides the company and CTC fields, position 2 shows them again
        experience.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                // Any other position, including 0 (which isValid treats as no choice), leaves
                // visibility and isExperienced unchanged.
                if(i==1) {
                    etCompany.setVisibility(View.GONE);
                    txCtc.setVisibility(View.GONE);
                    lacks.setVisibility(View.GONE);
                    thousands.setVisibility(View.GONE);
                    isExperienced = false;
                }
                else if(i==2){
                    etCompany.setVisibility(View.VISIBLE);
                    txCtc.setVisibility(View.VISIBLE);
                    lacks.setVisibility(View.VISIBLE);
                    thousands.setVisibility(View.VISIBLE);
                    isExperienced = true;
                }}
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    /**
     * Each spinner gets its own adapter over a string-array resource. Items show through
     * R.layout.spinner_item and drop down with the platform's simple item layout.
     */
    private void setAdapters(){

        // title
        String[] arr = getResources().getStringArray(R.array.array_title);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(PrimaryRegistration.this, R.layout.spinner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        title.setAdapter(adapter);

        //experience
        arr = getResources().getStringArray(R.array.array_exp);
        adapter = new ArrayAdapter<String>(PrimaryRegistration.this, R.layout.spinner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        experience.setAdapter(adapter);

        // Lacks
        arr = getResources().getStringArray(R.array.array_lacks);
        adapter = new ArrayAdapter<String>(PrimaryRegistration.this, R.layout.spinner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        lacks.setAdapter(adapter);

        // Thousands
        arr = getResources().getStringArray(R.array.array_thousands);
        adapter = new ArrayAdapter<String>(PrimaryRegistration.this, R.layout.spinner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        thousands.setAdapter(adapter);

        // gender
        arr = getResources().getStringArray(R.array.array_gender);
        adapter = new ArrayAdapter<String>(PrimaryRegistration.this, R.layout.spinner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gender.setAdapter(adapter);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so one click shows one toast. For
     * example, with a title chosen but gender at position 0, only the gender message appears. The
     * CTC-lakhs and company checks apply only while isExperienced is true.
     */
    private boolean isValid(){
        if(title.getSelectedItemPosition()==0){
            showToast(getResources().getString(R.string.valid_title));
            return false;
        } else if(gender.getSelectedItemPosition()==0){
            showToast(getResources().getString(R.string.valid_gender));
            return false;
        } else if(experience.getSelectedItemPosition()==0){
            showToast("Please select experience");
            return false;
        } else if (lacks.getSelectedItemPosition()==0 && isExperienced){ // ctc
            showToast("Please select current ctc");
            return false;
        } else if (etName.getText().toString().trim().isEmpty()){
            showToast("Please enter valid name");
            return false;
        } else if (etCompany.getText().toString().trim().isEmpty() && isExperienced){
            showToast("Please enter valid company");
            return false;
        }
        return true;
    }

    /**
     * Depends on onClick having set strEmail first. A blank or malformed address moves focus to
     * the email field instead of sending.
     */
    private boolean validateEmail() {
        if (strEmail.isEmpty() || !isValidEmail(strEmail)) {
            requestFocus(etEmail);
            return false;
        }
        return true;
    }


    /**
     * TextUtils.isEmpty also covers null, and the address must fully match the platform's
     * EMAIL_ADDRESS pattern.
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private void requestFocus(View view) {
        // The keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.btn_skip:
                    // Skipping sends no request; it only sets code "0" on the stored model before
                    // saving it and leaving.
                    numberRegistrationModelObj.setCode("0");
                    openNewActivity();
                break;

            case R.id.btn_submit:
                // The displayed label text of each spinner is captured, not its position, and that
                // text is what goes to the server.
                strTitle = title.getSelectedItem().toString();
                strExperience = experience.getSelectedItem().toString();
                strGender = gender.getSelectedItem().toString();
                strName = etName.getText().toString();
                strEmail = etEmail.getText().toString();

                // When isExperienced is false these fields keep older values, but sendJsonRequest
                // sends empty strings for them in that case.
                if(isExperienced) {
                    strLakhs = lacks.getSelectedItem().toString();
                    strThousands = thousands.getSelectedItem().toString();
                    strCompany = etCompany.getText().toString();
                }

                // The email is checked only after every isValid check passes, so its toast never
                // stacks with another.
                if(isValid()){
                    if(validateEmail())
                        sendJsonRequest();
                    else
                        showToast(getResources().getString(R.string.valid_email));
                }

                break;
        }

    }

    /**
     * Builds the request body from the captured strings and isExperienced, then posts it through
     * getInstance().postJsonData. The reply arrives later in the NetworkReceiver callbacks.
     */
    private void sendJsonRequest(){

        JSONObject jsObj=new JSONObject();

            try{

                jsObj.put("Name",strName);
                jsObj.put("Email",strEmail);
                jsObj.put("JobType",strExperience);
                jsObj.put("Gender",strGender);
                jsObj.put("Title",strTitle);

                // On the non-experienced path the company and CTC keys are still sent, each with
                // an empty value.
                if(isExperienced){
                    jsObj.put("CurrentCompony",strCompany);
                    jsObj.put("CurrentCTCLacs",strLakhs);
                    jsObj.put("CurrentCTCThousand",strThousands);
                }
                else{
                    jsObj.put("CurrentCompony","");
                    jsObj.put("CurrentCTCLacs","");
                    jsObj.put("CurrentCTCThousand","");
                }


                jsObj.put("UserRegisterID",userId);

                // Passport is always sent, as "Yes" or "No" according to the checkbox.
                if(passport.isChecked()){
                    jsObj.put("Passport","Yes");
                }
                else if(!passport.isChecked()){
                    jsObj.put("Passport","No");
                }


                // The progress dialog is dismissed in both callbacks, so it never outlives the
                // request.
                showProgressDialog("Saving category");
                getInstance().postJsonData(new NetworkReceiver() {
                    @Override
                    public <T> void onResponse(T response, int status) {
                        dismissProgressDialog();
                        // The cast matches QuickResponse.class passed to postJsonData. Its user
                        // details replace those on the stored model before it is saved.
                        QuickResponse res = (QuickResponse) response;
                        numberRegistrationModelObj.setUserDetails(res.getUserDetails());
                        numberRegistrationModelObj.getUserDetails().setFirstName(res.getUserDetails().getFirstName());
                        openNewActivity();
                    }

                    @Override
                    public void onError() {
                        // On failure the user stays on the filled form and can submit again.
                        dismissProgressDialog();
                    }
                }, QuickResponse.class  ,Config.BASE_URL + endpoint,
                        jsObj,1,false);


            }
        catch (JSONException e){
                // A JSONException skips the dialog and the post, so nothing is sent.
                e.printStackTrace();
            }

    }

    /**
     * Runs for both skip and a successful submit, so the saved status is always "Partial". Saving
     * under "userdetailsObj" overwrites the object stored before registration. finish drops this
     * screen, so Back from HomeActivity does not return here.
     */
    private void openNewActivity() {
        numberRegistrationModelObj.setRegisterStatus("Partial");
        savePreferences(Config.USER_DETAIL_OBJ, gson.toJson(numberRegistrationModelObj));
        Intent i = new Intent(this, HomeActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onPositiveBtnClick(int type) { }

    @Override
    public void onNegativeBtnClick(int type) { }

    /**
     * The only dialog action handled here just closes the dialog.
     */
    @Override
    public void onDialogBtnClick() {
        dismissDialog();
    }

}
