/*
 * Carries one applicant's details for a job; Gson reads it from JSON, and Android components pass
 * it along as a Parcelable. writeToParcel writes the thirteen string fields in a fixed order, and
 * the Parcel constructor reads them back in that same order, so both lists must change together
 * when a field is added or moved. Most getters turn a null field into an empty string, so callers
 * can use the value without a null check. highestQualification, filename and fileUrl are returned
 * as stored and may be null.
 */
package com.welnenix.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppliedUserList implements Parcelable {

    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("JobType")
    @Expose
    private String jobType;
    @SerializedName("HighestQualification")
    @Expose
    private String highestQualification;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("filename")
    private String filename;
    @SerializedName("fileurl")
    private String fileUrl;
    @SerializedName("JobApplicationStatus")
    private String jobApplicationStatus;
    @SerializedName("AppliedId")
    private String appliedId;
    /**
     * The JSON key userSkills fills the field skills.
     */
    @SerializedName("userSkills")
    private String skills;
    @SerializedName("AppliedJobDate")
    private String appliedJobDate;

    /**
     * The Parcelable contract requires this: the platform uses CREATOR to rebuild instances from a
     * Parcel and to allocate typed arrays of them.
     */
    public static final Creator<AppliedUserList> CREATOR = new Creator<AppliedUserList>() {
        @Override
        public AppliedUserList createFromParcel(Parcel in) {
            return new AppliedUserList(in);
        }

        @Override
        public AppliedUserList[] newArray(int size) {
            return new AppliedUserList[size];
        }
    };

    /**
     * Reads the strings in exactly the order writeToParcel writes them. readString returns null
     * for a value written as null, so unset fields stay null after the round trip.
     */
    protected AppliedUserList(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        jobType = in.readString();
        highestQualification = in.readString();
        city = in.readString();
        mobileNo = in.readString();
        filename = in.readString();
        fileUrl = in.readString();
        jobApplicationStatus = in.readString();
        appliedId = in.readString();
        skills = in.readString();
        appliedJobDate = in.readString();
    }

    /**
     * A public no-argument constructor, for building an instance by hand or for Gson to create one
     * before it fills the fields.
     */
    public AppliedUserList() {
    }

    /**
     * @return The firstName
     */
    public String getFirstName() {
        // A FirstName missing from the JSON reads back as "" rather than null. The other guarded
        // getters follow the same pattern.
        if(firstName != null)
            return firstName;
        else
            return "";
    }

    /**
     * @param firstName The FirstName
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * @return The lastName
     */
    public String getLastName() {

        if(lastName != null)
            return lastName;
        else
            return "";
    }

    /**
     * @param lastName The LastName
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * @return The email
     */
    public String getEmail() {
        if(email != null)
            return email;
        else
            return "";
    }

    /**
     * @param email The Email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @return The jobType
     */
    public String getJobType() {
        if(jobType!=null)
            return jobType;
        else
            return "";
    }

    /**
     * @param jobType The JobType
     */
    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    /**
     * @return The highestQualification
     */
    public String getHighestQualification() {
        // Unlike most getters here, this one returns null when the field is unset.
        return highestQualification;
    }

    /**
     * @param highestQualification The HighestQualification
     */
    public void setHighestQualification(String highestQualification) {
        this.highestQualification = highestQualification;
    }

    /**
     * @return The city
     */
    public String getCity() {
        if(city!=null)
            return city;
        else
            return "";
    }

    /**
     * @param city The City
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * @return The mobileNo
     */
    public String getMobileNo() {
        if(mobileNo!=null)
            return mobileNo;
        else
            return "";
    }

    /**
     * @param mobileNo The MobileNo
     */
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the parcel layout. For example, swapping the email and
        // jobType writes without swapping the reads would put each value into the other's field.
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(jobType);
        dest.writeString(highestQualification);
        dest.writeString(city);
        dest.writeString(mobileNo);
        dest.writeString(filename);
        dest.writeString(fileUrl);
        dest.writeString(jobApplicationStatus);
        dest.writeString(appliedId);
        dest.writeString(skills);
        dest.writeString(appliedJobDate);
    }

    /**
     * Returns the stored value with no fallback, so it may be null; the same holds for getFileUrl.
     */
    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getJobApplicationStatus() {
        if(jobApplicationStatus != null)
            return jobApplicationStatus;
        else
            return "";
    }

    public void setJobApplicationStatus(String jobApplicationStatus) {
        this.jobApplicationStatus = jobApplicationStatus;
    }

    public String getAppliedId() {
        if(appliedId != null)
            return appliedId;
        else
            return "";
    }
    public void setAppliedId(String appliedId) {
        this.appliedId = appliedId;
    }

    public String getSkills() {
        if (skills != null)
            return skills;
        else
            return "";
    }

    public void setSkills(String skills) {
        this.skills = skills;
    }

    public String getAppliedJobDate() {
        if (appliedJobDate != null)
            return appliedJobDate;
        else
            return "";
    }

    public void setAppliedJobDate(String appliedJobDate) {
        this.appliedJobDate = appliedJobDate;
    }
}
