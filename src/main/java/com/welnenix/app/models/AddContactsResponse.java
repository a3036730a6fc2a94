/*
 * Holds the reply to an add-contacts request as Gson maps it from JSON. The keys Code, Message,
 * UserRegisterID and ReferAndEarn go to four fields through @SerializedName. The getters return
 * the raw values, so a key absent from the JSON reads back as null.
 */
package com.welnenix.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddContactsResponse {

    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("UserRegisterID")
    @Expose
    private String userRegisterID;
    /**
     * A nested ReferAndEarn object. Gson fills it from the JSON object under this key, or leaves
     * it null when that key is missing or null.
     */
    @SerializedName("ReferAndEarn")
    @Expose
    private ReferAndEarn referAndEarn;

    /**
     *
     * @return
     * The code
     */
    public String getCode() {
        return code;
    }

    /**
     *
     * @param code
     * The Code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     *
     * @return
     * The message
     */
    public String getMessage() {
        return message;
    }

    /**
     *
     * @param message
     * The Message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     *
     * @return
     * The userRegisterID
     */
    public String getUserRegisterID() {
        return userRegisterID;
    }

    /**
     *
     * @param userRegisterID
     * The UserRegisterID
     */
    public void setUserRegisterID(String userRegisterID) {
        this.userRegisterID = userRegisterID;
    }

    /**
     *
     * @return
     * The referAndEarn
     */
    public ReferAndEarn getReferAndEarn() {
        return referAndEarn;
    }

    /**
     *
     * @param referAndEarn
     * The ReferAndEarn
     */
    public void setReferAndEarn(ReferAndEarn referAndEarn) {
        this.referAndEarn = referAndEarn;
    }

}
