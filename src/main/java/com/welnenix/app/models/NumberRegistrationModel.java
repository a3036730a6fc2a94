package com.welnenix.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the number-registration reply. The screens keep it, turned back into JSON, as the
 * "userdetailsObj" preference, and the employer registration reply replaces it there.
 */
public class NumberRegistrationModel {

    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * The four-digit code that the OTP screen compares with what the user typed.
     */
    @SerializedName("OTP")
    @Expose
    private String otpNumber;
    @SerializedName("UserRegisterID")
    @Expose
    private String userRegisterID;
    /**
     * "Yes" for a known number, "No" for a new one.
     */
    @SerializedName("UserAlreadyExist")
    @Expose
    private String userAlreadyExist;
    /**
     * "Employee" or "Employer".
     */
    @SerializedName("UserType")
    @Expose
    private String userType;
    /**
     * "Partial" or "Full".
     */
    @SerializedName("RegisterStatus")
    @Expose
    private String registerStatus;
    /**
     * Nested object, null when the reply has no UserDetails key.
     */
    @SerializedName("UserDetails")
    @Expose
    private UserDetails userDetails;

    public String getCode() {
        // All getters here pass null through when the key is missing from the JSON.
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public String getOtpNumber() {
        return otpNumber;
    }

    public String getUserRegisterID() {
        return userRegisterID;
    }

    public String getUserAlreadyExist() {
        return userAlreadyExist;
    }

    public void setUserAlreadyExist(String userAlreadyExist) {
        this.userAlreadyExist = userAlreadyExist;
    }

    public String getUserType() {
        return userType;
    }

    public String getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(String registerStatus) {
        this.registerStatus = registerStatus;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }
}
