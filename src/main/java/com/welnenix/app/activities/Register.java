/*
 * First registration screen. It takes a mobile number, posts it with the stored device token and
 * the device type to the NumberRegistration endpoint, saves the reply and the number in
 * preferences, then opens OtpActivity. A button click reaches submit() through the binding class.
 * A number that is not exactly 10 characters shows the dialog prepared in onCreate with the
 * valid_phone message. fetchSmsPermissions can request RECEIVE_SMS and READ_SMS before sending,
 * and onRequestPermissionsResult resumes with sendSms; submit itself calls sendSms directly.
 */
package com.welnenix.app.activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welnenix.app.Config;
import com.welnenix.app.R;
import com.welnenix.app.api.NetworkReceiver;
import com.welnenix.app.models.NumberRegistrationModel;
import com.welnenix.app.util.DialogListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Register extends BaseActivity implements DialogListener{

    @BindView(R.id.etMob)
    protected EditText mobile;

    @BindView(R.id.btnSubmit)
    protected Button submit;

    private static final String endpoint = "NumberRegistration";
    /**
     * Request code that onRequestPermissionsResult matches to recognise this screen's permission
     * request.
     */
    private static final int MY_PERMISSIONS=123;

    private final Gson gson=new Gson();

    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // The dialog message is set up front, so showDialog in submit has text to display.
        getDialogFragmentInstance().init(this,getResources().getString(R.string.valid_phone));

        // The "ah_firebase" file is opened privately; its "regId" entry is sent as DeviceToken, or
        // an empty string when absent.
        pref = getApplicationContext().getSharedPreferences(Config.SHARED_PREF, MODE_PRIVATE);

        ButterKnife.bind(this);
    }

    private void fetchSmsPermissions() {
        int currentAPIVersion = android.os.Build.VERSION.SDK_INT;
        // Below Android M, permissions are granted at install time, so sending goes ahead without
        // a runtime check.
        if(currentAPIVersion>=Build.VERSION_CODES.M) {
            int receiveSms=checkSelfPermission(Manifest.permission.RECEIVE_SMS);

            int readSms=checkSelfPermission(Manifest.permission.READ_SMS);

            List<String> permissions=new ArrayList<>();
            if(receiveSms!= PackageManager.PERMISSION_GRANTED){
                permissions.add(Manifest.permission.RECEIVE_SMS);
            }
            if( readSms != PackageManager.PERMISSION_GRANTED){
                permissions.add(Manifest.permission.READ_SMS);
            }
            // Only the permissions not yet granted are requested. If both are already held,
            // sending starts at once.
            if(!permissions.isEmpty()){
                // If the list is not empty, you need to add permissions.
                requestPermissions(permissions.toArray(new String[permissions.size()]), MY_PERMISSIONS);
            } else {
                sendSms();
            }
        } else {
            sendSms();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case MY_PERMISSIONS: {
                // Sending resumes only when the first two results are both granted; any other
                // outcome shows a toast and sends nothing.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED) &&
                        (grantResults[1]==PackageManager.PERMISSION_GRANTED)) {
                    Log.d("Permissions", "Permission Granted: " + permissions[0] + "," + permissions[1]);
                    sendSms();
                } else {
                    showToast("Cannot send SMS");
                }
            }
        }
    }

    @OnClick(R.id.btnSubmit)
    public void submit(){
        // Validity is only the length: exactly 10 characters, whatever they are.
        if (isNumberValid()){
            sendSms();
        }
        else {
            showDialog();
        }
    }

    private void sendSms(){
        JSONObject reqObject=new JSONObject();

            try{
                // If a put fails, the exception is printed and the request still goes out with the
                // keys added so far.
                reqObject.put("DeviceToken",pref.getString("regId", ""));
                reqObject.put("MobileNo",mobile.getText().toString());
                reqObject.put("deviceType","Android");
            }catch (JSONException e){
                e.printStackTrace();
            }

            showProgressDialog("Sending OTP");
            getInstance().postJsonData(new NetworkReceiver() {
                @Override
                public <T> void onResponse(T response, int status) {
                    dismissProgressDialog();

                    // The NumberRegistrationModel reply is turned back into JSON, so
                    // PrimaryRegistration can later rebuild it with Gson from "userdetailsObj".
                    String json=gson.toJson(response);
                    savePreferences(Config.USER_DETAIL_OBJ, json);
                    savePreferences("userMobileNo", mobile.getText().toString());
                    Intent i= new Intent(Register.this, OtpActivity.class);
                    startActivity(i);
                    // Finishing keeps Back on the OTP screen from returning to number entry.
                    finish();

                }

                @Override
                public void onError() {
                    dismissProgressDialog();
                }
            }, NumberRegistrationModel.class, Config.BASE_URL + endpoint,
                    reqObject,1,false);


    }

    private boolean isNumberValid(){
        return (mobile.getText().toString().length() == 10);
    }

    @Override
    public void onPositiveBtnClick(int type) {
    }

    @Override
    public void onNegativeBtnClick(int type) {

    }

    @Override
    public void onDialogBtnClick() {
        dismissDialog();
    }

}
