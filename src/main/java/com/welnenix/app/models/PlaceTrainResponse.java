package com.welnenix.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the Place Me and Train Me registration replies. The Place Me screen keeps it,
 * turned back into JSON, as the "trainMeDetails" preference to prefill its form.
 */
public class PlaceTrainResponse {

    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Nested object, null when the reply has no TrainMeDetails key.
     */
    @SerializedName("TrainMeDetails")
    @Expose
    private TrainMeDetails trainMeDetails;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public TrainMeDetails getTrainMeDetails() {
        return trainMeDetails;
    }
}
