package com.welnenix.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the job-list, job-search and apply-job replies.
 */
public class JobListModel {

    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Gson fills a List field with an ArrayList, which the search screen relies on when it casts
     * the list. Null when the reply has no JobList key.
     */
    @SerializedName("JobList")
    @Expose
    private List<JobList> jobList;

    public String getMessage() {
        return message;
    }

    public List<JobList> getJobList() {
        return jobList;
    }
}
