/*
 * Holds a server reply carrying a result code, a message, a user registration id, a category and a
 * profile URL. Gson fills each field from the JSON key named in its @SerializedName. Every getter
 * returns the raw field, so a key missing from the reply comes back as null. All values, including
 * code, stay strings, so callers compare them as text.
 */
package com.welnenix.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryResponse {

    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("UserRegisterID")
    @Expose
    private String userRegisterID;
    @SerializedName("Category")
    @Expose
    private String category;
    @SerializedName("profileURL")
    @Expose
    private String profileURL;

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
     * The category
     */
    public String getCategory() {
        return category;
    }

    /**
     *
     * @param category
     * The Category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     *
     * @return
     * The profileURL
     */
    public String getProfileURL() {
        return profileURL;
    }

    /**
     *
     * @param profileURL
     * The profileURL
     */
    public void setProfileURL(String profileURL) {
        this.profileURL = profileURL;
    }
}
