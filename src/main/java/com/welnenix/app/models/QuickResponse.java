package com.welnenix.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the quick-registration reply, which carries the stored user details, and for
 * the post-job and update-job replies, which are read for their code and message only.
 */
public class QuickResponse {

    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Nested object, null when the reply has no UserDetails key.
     */
    @SerializedName("UserDetails")
    @Expose
    private UserDetails userDetails;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }
}
