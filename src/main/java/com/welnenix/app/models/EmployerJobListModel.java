package com.welnenix.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the employer's own jobs, as the my-jobs and delete-job replies send them.
 */
public class EmployerJobListModel {

    @SerializedName("Code")
    @Expose
    private String code;
    /**
     * Each job carries its applicants (AppliedUserList) and its referral count.
     */
    @SerializedName("JobList")
    @Expose
    private List<JobList> jobList;

    public String getCode() {
        return code;
    }

    public List<JobList> getJobList() {
        return jobList;
    }
}
