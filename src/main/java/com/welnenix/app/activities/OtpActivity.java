/*
 * Checks a four-digit code, typed one digit per box, against the code stored with the user's
 * details, then routes the user by the stored status and type. onCreate binds the views, starts a
 * 30-second countdown and attaches this activity as text watcher to each box to move focus
 * forward. It then loads otp, userStatus and userType from preferences. When the countdown ends
 * for a user whose status is "No", submit is hidden and skip is shown. onDestroy cancels the
 * timer.
 */
package com.welnenix.app.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welnenix.app.Config;
import com.welnenix.app.R;
import com.welnenix.app.models.NumberRegistrationModel;
import com.welnenix.app.util.DialogListener;

public class OtpActivity extends BaseActivity implements TextWatcher, DialogListener {

    //Intializing the values of the otp activity by their respective id's
    @BindView(R.id.timer)
    protected TextView tx_timer;
    @BindView(R.id.code1)
    protected EditText code_1;
    @BindView(R.id.code2)
    protected EditText code_2;
    @BindView(R.id.code3)
    protected EditText code_3;
    @BindView(R.id.code4)
    protected EditText code_4;
    @BindView(R.id.otpSubmit)
    protected Button submit;
    @BindView(R.id.btn_skip)
    protected Button skip;

    private String receivedOtp;
    private String userStatus;
    private String userType;
    private final Gson gson = new Gson();

    /**
     * Expected code, read from the stored user details in fetchOtp and compared in isOtpValid.
     */
    private String otp;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        // Prepares the message dialog, using the valid_otp string, that showDialog displays when a
        // wrong or incomplete code is submitted.
        getDialogFragmentInstance().init(this, getResources().getString(R.string.valid_otp));
        // Binding must come before startTimer and the listeners below, because both use the bound
        // view fields.
        ButterKnife.bind(this);

        //Commencing the timer once activity gets open
        startTimer();
        //Adding the text watchers to the edit texts
        code_1.addTextChangedListener(this);
        code_2.addTextChangedListener(this);
        code_3.addTextChangedListener(this);
        code_4.addTextChangedListener(this);

        // Runs right after the timer starts. onFinish reads userStatus only when the countdown
        // ends, by which point this has set it.
        fetchOtp();
    }

    private void setOtp() {
    }

    private void fetchOtp() {
        String object = getPreferences(Config.USER_DETAIL_OBJ);
        NumberRegistrationModel obj = gson.fromJson(object, NumberRegistrationModel.class);
        otp = obj.getOtpNumber();
        userStatus = obj.getUserAlreadyExist();
        userType = obj.getUserType();
        Log.d("OTP", "User details loaded");
    }

    private void startTimer() {
        // Runs 30000 ms and ticks every 1000 ms. A tick at 29999 ms left shows "seconds remaining:
        // 29", since integer division drops the fraction.
        timer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        tx_timer.setText("seconds remaining: " + millisUntilFinished / 1000);
                    }
                });
            }

            public void onFinish() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        tx_timer.setText("");
                        // Only users whose status is "No" get the skip option once time runs out.
                        if (userStatus.equals("No")) {
                            submit.setVisibility(View.GONE);
                            skip.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }
        }.start();

    }

    @OnClick(R.id.otpSubmit)
    public void submit() {
        // Status "Yes" with type "Employee" opens HomeActivity, and "Employer" opens
        // EmployerHomeActivity. Any other type leaves the screen as it is. Any status other than
        // "Yes" saves a true isOtpEntered flag and opens UserSelection.
        if (isOtpValid()) {
            if (userStatus.equals("Yes")) {
                if (userType.equals("Employee")) {
                    Intent jobIntent = new Intent(OtpActivity.this, HomeActivity.class);
                    startActivity(jobIntent);
                    finish();
                } else if (userType.equals("Employer")) {
                    Intent jobIntent = new Intent(OtpActivity.this, EmployerHomeActivity.class);
                    startActivity(jobIntent);
                    finish();
                }
            } else {
                //Save OTP status in prefs
                SharedPreferences.Editor editor = getPref().edit();
                editor.putBoolean(isOtpEntered, true);
                editor.apply();
                //Open up user selection screen
                Intent otpIntent = new Intent(OtpActivity.this, UserSelection.class);
                startActivity(otpIntent);
                finish();
            }
        } else {
            // A wrong or incomplete code shows the valid_otp dialog.
            showDialog();
        }
    }

    @OnClick(R.id.btn_skip)
    public void setSkip() {
        // Skipping stores isOtpEntered as false before moving to the user selection screen.
        SharedPreferences.Editor editor = getPref().edit();
        editor.putBoolean(isOtpEntered, false);
        editor.apply();
        Intent intent = new Intent(OtpActivity.this, UserSelection.class);
        startActivity(intent);
        finish();
    }

    /**
     * Every box must hold exactly one character. For example, boxes 1, 2, 3 and 4 join to "1234",
     * which must equal otp. An empty box returns false.
     */
    private boolean isOtpValid() {
        if (code_1.getText().toString().length() == 1) {
            if (code_2.getText().toString().length() == 1) {
                if (code_3.getText().toString().length() == 1) {
                    if (code_4.getText().toString().length() == 1) {
                        String userOTP = code_1.getText().toString() + code_2.getText().toString() + code_3.getText().toString() + code_4.getText().toString();
                        if (userOTP.equals(otp)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;

    }

    @Override
    public void onPositiveBtnClick(int value) {

    }

    @Override
    public void onNegativeBtnClick(int value) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change checks all four boxes in order, and the last focus request wins. With boxes
        // 1 and 2 filled, focus ends on code_3. Deleting a digit never moves focus back.
        if (code_1.getText().toString().length() > 0) {
            code_2.requestFocus();
        }
        if (code_2.getText().toString().length() > 0) {
            code_3.requestFocus();
        }

        if (code_3.getText().toString().length() > 0) {
            code_4.requestFocus();
        }

        if (code_4.getText().toString().length() > 0) {
            submit.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onDialogBtnClick() {
        // The dialog's single button just closes it, leaving the typed digits in place.
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops ticks and onFinish from touching views after the activity
        // is destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
