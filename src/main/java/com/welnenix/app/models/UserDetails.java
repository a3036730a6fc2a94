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

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getdOB() {
        return dOB;
    }

    public void setdOB(String dOB) {
        this.dOB = dOB;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHighestQualification() {
        return highestQualification;
    }

    public void setHighestQualification(String highestQualification) {
        this.highestQualification = highestQualification;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getExperienceYear() {
        return experienceYear;
    }

    public void setExperienceYear(String experienceYear) {
        this.experienceYear = experienceYear;
    }

    public String getExperienMonth() {
        return experienceMonth;
    }

    public void setExperienMonth(String experienceMonth) {
        this.experienceMonth = experienceMonth;
    }

    public String getCurrentCtcLacks() {
        return currentCtcLacks;
    }

    public void setCurrentCtcLacks(String currentCtcLacks) {
        this.currentCtcLacks = currentCtcLacks;
    }

    public String getCurrentCtcThousand() {
        return currentCtcThousand;
    }

    public void setCurrentCtcThousand(String currentCtcThousand) {
        this.currentCtcThousand = currentCtcThousand;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getJobRole() {
        return jobRole;
    }

    public void setJobRole(String jobRole) {
        this.jobRole = jobRole;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getPremiumAct() {
        return premiumAct;
    }

    public void setPremiumAct(String premiumAct) {
        this.premiumAct = premiumAct;
    }
}
