/*
 * Gson fills each private String field from the key in its SerializedName, and the getters, with
 * no setters beside them, hand those values back, so an instance changes only through parsing; a
 * key absent from the reply leaves its field null.
 */
package com.welnenix.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the form that the Place Me and Train Me replies send back under their
 * TrainMeDetails key. Each key is the one the Place Me screen posts for the same field.
 */
public class TrainMeDetails {

    @SerializedName("CollegeName")
    @Expose
    private String collegeName;
    @SerializedName("PlacementOfficerName")
    @Expose
    private String placementOfficerName;
    /**
     * Kept as a String, so the number keeps the digits and signs the reply sent, with no numeric
     * conversion.
     */
    @SerializedName("MobileNoPlacementOfficer")
    @Expose
    private String mobileNoPlacementOfficer;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    /**
     * The DOB key fills dOB as text; no date parsing happens here.
     */
    @SerializedName("DOB")
    @Expose
    private String dOB;
    @SerializedName("Gender")
    @Expose
    private String gender;
    @SerializedName("State")
    @Expose
    private String state;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("HighestQualification")
    @Expose
    private String highestQualification;
    /**
     * The key is spelled PrefferedCompanies, as the screen posts it.
     */
    @SerializedName("PrefferedCompanies")
    @Expose
    private String prefferedCompanies;

    /**
     * Each getter returns its field as parsing left it, so a caller that prefills a form from
     * these values has to allow for null.
     */
    public String getCollegeName() {
        return collegeName;
    }

    public String getPlacementOfficerName() {
        return placementOfficerName;
    }

    public String getMobileNoPlacementOfficer() {
        return mobileNoPlacementOfficer;
    }

    public String getTitle() {
        return title;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getNationality() {
        return nationality;
    }

    /**
     * Spelled getDOB here, while UserDetails names its getter getdOB, so a caller must use the
     * spelling of the class it holds.
     */
    public String getDOB() {
        return dOB;
    }

    public String getGender() {
        return gender;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getHighestQualification() {
        return highestQualification;
    }

    public String getPrefferedCompanies() {
        return prefferedCompanies;
    }
}
