package com.welnenix.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the user's profile, nested under the UserDetails key of the number-registration,
 * quick-registration and registration replies. Each key is the one the registration screens post
 * for the same field. Any key that is absent leaves its field null.
 */
public class UserDetails {

    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Gender")
    @Expose
    private String gender;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Email")
    @Expose
    private String email;
    /**
     * The date of birth as the screens write it, day-month-year.
     */
    @SerializedName("DOB")
    @Expose
    private String dOB;
    @SerializedName("State")
    @Expose
    private String state;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("HighestQualification")
    @Expose
    private String highestQualification;
    @SerializedName("JobType")
    @Expose
    private String jobType;
    @SerializedName("ExperienceYear")
    @Expose
    private String experienceYear;
    /**
     * The getter and setter are spelled getExperienMonth and setExperienMonth, as the callers
     * name them.
     */
    @SerializedName("ExperienceMonth")
    @Expose
    private String experienceMonth;
    /**
     * Maps CTC "lacs" from the JSON, spelled currentCtcLacks in Java as in JobList.
     */
    @SerializedName("CurrentCTCLacs")
    @Expose
    private String currentCtcLacks;
    @SerializedName("CurrentCTCThousand")
    @Expose
    private String currentCtcThousand;
    @SerializedName("Industry")
    @Expose
    private String industry;
    @SerializedName("JobRole")
    @Expose
    private String jobRole;
    @SerializedName("Function")
    @Expose
    private String function;
    @SerializedName("CompanyName")
    @Expose
    private String companyName;
    @SerializedName("Designation")
    @Expose
    private String designation;
    /**
     * "Yes" or "No".
     */
    @SerializedName("Passport")
    @Expose
    private String passport;
    /**
     * "Yes" or "No"; the key is PremiumAccount, the getter getPremiumAct.
     */
    @SerializedName("PremiumAccount")
    @Expose
    private String premiumAct;

    public String getTitle() {
        // All getters here pass null through when the key is missing from the JSON.
        return title;
    }

    public String getGender() {
        return gender;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getdOB() {
        return dOB;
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

    public String getJobType() {
        return jobType;
    }

    public String getExperienceYear() {
        return experienceYear;
    }

    public String getExperienMonth() {
        return experienceMonth;
    }

    public String getCurrentCtcLacks() {
        return currentCtcLacks;
    }

    public String getCurrentCtcThousand() {
        return currentCtcThousand;
    }

    public String getIndustry() {
        return industry;
    }

    public String getJobRole() {
        return jobRole;
    }

    public String getFunction() {
        return function;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDesignation() {
        return designation;
    }

    public String getPassport() {
        return passport;
    }

    public String getPremiumAct() {
        return premiumAct;
    }
}
