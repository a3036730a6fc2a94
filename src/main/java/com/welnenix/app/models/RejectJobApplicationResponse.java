package com.welnenix.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the reply to rejecting a job application; only its code is read.
 */
public class RejectJobApplicationResponse {

    @SerializedName("Code")
    @Expose
    private String code;

    public String getCode() {
        return code;
    }
}
