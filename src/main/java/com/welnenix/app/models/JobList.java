/*
 * Represents one job posting; Gson reads it from JSON, and Android components pass it along as a
 * Parcelable. writeToParcel and the private Parcel constructor handle the same eighteen string
 * fields in the same order. appliedUserList is neither written to nor read from the Parcel, so an
 * instance rebuilt from a Parcel has a null applicant list. Every string getter replaces null with
 * an empty string, while getAppliedUserList can return null. Counts, salary parts and flags such
 * as isUserApplied are kept as strings, so callers parse or compare them as text.
 */
package com.welnenix.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobList implements Parcelable{

    @SerializedName("JobId")
    @Expose
    private String jobId;
    @SerializedName("CompanyName")
    @Expose
    private String companyName;
    @SerializedName("JobTitle")
    @Expose
    private String jobTitle;
    @SerializedName("Location")
    @Expose
    private String location;
    @SerializedName("JobDescription")
    @Expose
    private String jobDescription;
    @SerializedName("KeySkills")
    @Expose
    private String keySkills;
    @SerializedName("Experience")
    @Expose
    private String experience;
    @SerializedName("Industry")
    @Expose
    private String industry;
    @SerializedName("NumberofVacancies")
    @Expose
    private String numberofVacancies;
    @SerializedName("isUserApplied")
    @Expose
    private String isUserApplied;
    @SerializedName("JobStatus")
    private String jobStatus;
    /**
     * Salary arrives under two keys, CurrentCTCThousand and CurrentCTCLacks, and each is kept as
     * its own string. This class does not combine or convert them.
     */
    @SerializedName("CurrentCTCThousand")
    private String currentCtcThousand;
    @SerializedName("CurrentCTCLacs")
    private String currentCtcLacks;
    @SerializedName("Link")
    private String link;
    @SerializedName("PhoneNo")
    private String PhoneNo;
    /**
     * Starts as null with no fallback. A reply without AppliedUserList leaves it null, and the
     * Parcel round trip never fills it.
     */
    @Expose
    @SerializedName("AppliedUserList")
    private List<AppliedUserList> appliedUserList= null;
    @SerializedName("job_application_status")
    private String jobApplicationStatus;
    /**
     * The JSON key refferalCount fills totalReferralCount, so the key string must match the
     * server's spelling exactly.
     */
    @SerializedName("refferalCount")
    private String totalReferralCount;
    @SerializedName("isForFresher")
    private String isForFresher;

    /**
     * The platform uses CREATOR to rebuild a JobList from a Parcel and to allocate typed arrays.
     * It is the only way in to the private Parcel constructor.
     */
    public static final Creator<JobList> CREATOR = new Creator<JobList>() {
        @Override
        public JobList createFromParcel(Parcel in) {
            return new JobList(in);
        }

        @Override
        public JobList[] newArray(int size) {
            return new JobList[size];
        }
    };

    /**
     * No args constructor for use in serialization
     */
    public JobList() {
    }

    /**
     * Reads the eighteen strings in writeToParcel's order, one readString per field, and leaves
     * appliedUserList at its null default.
     */
    private JobList(Parcel in) {
        jobId = in.readString();
        companyName = in.readString();
        jobTitle = in.readString();
        location = in.readString();
        jobDescription = in.readString();
        keySkills = in.readString();
        experience = in.readString();
        industry = in.readString();
        numberofVacancies = in.readString();
        isUserApplied = in.readString();
        jobStatus = in.readString();
        currentCtcThousand = in.readString();
        currentCtcLacks = in.readString();
        link = in.readString();
        PhoneNo = in.readString();
        jobApplicationStatus = in.readString();
        totalReferralCount = in.readString();
        isForFresher = in.readString();
    }


    /**
     * @return The appliedUserList
     */
    public List<AppliedUserList> getAppliedUserList() {
        // Both branches return the field as it is, so the result is null when no list was set.
        // Callers must check for null before iterating.
        if(appliedUserList != null)
            return appliedUserList;
        else
            return null;
    }

    /**
     * @param appliedUserList The AppliedUserList
     */
    public void setAppliedUserList(List<AppliedUserList> appliedUserList) {
        this.appliedUserList= appliedUserList;
    }


    /**
     * @return The jobId
     */
    public String getJobId() {
        // A null jobId is returned as "", so an empty string, not null, marks a missing id to
        // callers.
        if(jobId != null)
            return jobId;
        else
            return "";
    }

    /**
     * @param jobId The JobId
     */
    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    /**
     * @return The companyName
     */
    public String getCompanyName() {
        if(companyName != null)
        return companyName;
        else
            return "";
    }

    /**
     * @param companyName The CompanyName
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * @return The jobTitle
     */
    public String getJobTitle() {
        if(jobTitle != null)
            return jobTitle;
        else
            return "";
    }

    /**
     * @param jobTitle The JobTitle
     */
    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    /**
     * @return The location
     */
    public String getLocation() {
        if(location != null)
            return location;
        else
            return "";
    }

    /**
     * @param location The Location
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * @return The jobDescription
     */
    public String getJobDescription() {
        if(jobDescription != null)
            return jobDescription;
        else
            return "";
    }

    /**
     * @param jobDescription The JobDescription
     */
    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    /**
     * @return The keySkills
     */
    public String getKeySkills() {
        if(keySkills != null)
            return keySkills;
        else
            return "";
    }

    /**
     * @param keySkills The KeySkills
     */
    public void setKeySkills(String keySkills) {
        this.keySkills = keySkills;
    }

    /**
     * @return The experience
     */
    public String getExperience() {
        if(experience != null)
        return experience;
        else
            return "";
    }

    /**
     * @param experience The Experience
     */
    public void setExperience(String experience) {
        this.experience = experience;
    }

    /**
     * @return The industry
     */
    public String getIndustry() {
        if(industry != null)
            return industry;
        else
            return "";
    }

    /**
     * @param industry The Industry
     */
    public void setIndustry(String industry) {
        this.industry = industry;
    }

    /**
     * @return The numberofVacancies
     */
    public String getNumberofVacancies() {
        // The vacancy count stays a string, and "" stands for a missing value. A caller that
        // parses it as a number must handle that case, for example by treating "" as absent rather
        // than calling Integer.parseInt on it.
        if(numberofVacancies!=null)
            return numberofVacancies;
        else
            return "";
    }

    /**
     * @param numberofVacancies The NumberofVacancies
     */
    public void setNumberofVacancies(String numberofVacancies) {
        this.numberofVacancies = numberofVacancies;
    }

    public String getJobStatus() {
        if(jobStatus != null)
            return jobStatus;
        else
            return "";
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    /**
     * @return The isUserApplied
     */
    public String getIsUserApplied() {
        // Returns the server's string unchanged, or "" when absent. This class does not interpret
        // the flag's value.
        if(isUserApplied!= null)
            return isUserApplied;
        else
            return "";
    }

    /**
     * @return The PhoneNo
     */
    public String getPhoneNo() {
        if(PhoneNo!= null)
            return PhoneNo;
        else
            return "";
    }

    /**
     * @param PhoneNo The PhoneNo
     */
    public void setPhoneNo(String PhoneNo) {
        this.PhoneNo= PhoneNo;
    }

    /**
     * @return The jobApplicationStatus
     */
    public String getJobApplicationStatus() {
        if(jobApplicationStatus!= null)
            return jobApplicationStatus;
        else
            return "";
    }

    /**
     * @param jobApplicationStatus The jobApplicationStatus
     */
    public void setJobApplicationStatus(String jobApplicationStatus) {
        this.jobApplicationStatus= jobApplicationStatus;
    }



    /**
     * @param isUserApplied The isUserApplied
     */
    public void setIsUserApplied(String isUserApplied) {
        this.isUserApplied = isUserApplied;
    }


    public String getCurrentCtcThousand() {
        // Returns "" when the thousands part of the salary was absent. getCurrentCtcLacks below
        // does the same for its part.
        if(currentCtcThousand != null)
            return currentCtcThousand;
        else return "";
    }

    public void setCurrentCtcThousand(String currentCtcThousand) {
        this.currentCtcThousand = currentCtcThousand;
    }

    public String getCurrentCtcLacks() {
        if(currentCtcLacks != null)
            return currentCtcLacks;
        else return "";
    }

    public void setCurrentCtcLacks(String currentCtcLacks) {
        this.currentCtcLacks = currentCtcLacks;
    }

    public String getLink() {
        if(link != null)
            return link;
        else return "";
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTotalReferralCount() {
        // The referral count comes from the refferalCount key as a string, and "" means none was
        // sent.
        if(totalReferralCount != null)
            return totalReferralCount;
        else
            return "";
    }

    public void setTotalReferralCount(String totalReferralCount) {
        this.totalReferralCount = totalReferralCount;
    }

    public String getIsForFresher() {
        if(isForFresher != null)
            return isForFresher;
        else
            return "";
    }

    public void setIsForFresher(String isForFresher) {
        this.isForFresher = isForFresher;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout and must match the Parcel constructor
        // field for field. Adding a write without the matching read would shift every later value
        // into the wrong field.
        dest.writeString(jobId);
        dest.writeString(companyName);
        dest.writeString(jobTitle);
        dest.writeString(location);
        dest.writeString(jobDescription);
        dest.writeString(keySkills);
        dest.writeString(experience);
        dest.writeString(industry);
        dest.writeString(numberofVacancies);
        dest.writeString(isUserApplied);
        dest.writeString(jobStatus);
        dest.writeString(currentCtcThousand);
        dest.writeString(currentCtcLacks);
        dest.writeString(link);
        dest.writeString(PhoneNo);
        dest.writeString(jobApplicationStatus);
        dest.writeString(totalReferralCount);
        // isForFresher is the last value written. appliedUserList is never written, which is why a
        // rebuilt JobList has none.
        dest.writeString(isForFresher);
    }
}
