package com.welnenix.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the user's referrals: how many there are, and who was referred.
 */
public class ReferAndEarnDetails {

    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * The number of referrals; a primitive, so 0 when the key is absent.
     */
    @SerializedName("Points")
    @Expose
    private int points;
    @SerializedName("ReferAndDetails")
    @Expose
    private List<ReferAndDetail> referAndDetails;
    /**
     * Kept as a String, since it is shown with TextView.setText.
     */
    @SerializedName("SmsPoint")
    @Expose
    private String smsPoint;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getPoints() {
        return points;
    }

    public List<ReferAndDetail> getReferAndDetails() {
        return referAndDetails;
    }

    public String getSmsPoint() {
        return smsPoint;
    }

    /**
     * One referred contact, under the keys the contacts screen posts them with.
     */
    public static class ReferAndDetail {

        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("MobileNumber")
        @Expose
        private String mobileNumber;

        public String getName() {
            return name;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }
    }
}
