/*
 * Gson model with three string fields read from the reply keys Code, Message and Status. It has
 * only getters, so its values come solely from deserialization, and a missing key gives null.
 */
package com.welnenix.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the employer account-status reply.
 */
public class AccountStatusModel {

    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * "Active" or "Inactive".
     */
    @SerializedName("Status")
    @Expose
    private String status;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
