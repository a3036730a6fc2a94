/*
 * Groups four lists of strings that Gson reads from the JSON keys tecnical, voiceprocess,
 * assistant and "android voice". Each list starts as an empty ArrayList, so a key absent from the
 * JSON leaves an empty list, while an explicit JSON null replaces it with null. The getters hand
 * back the stored list itself, so a caller that changes it changes this object.
 */
package com.welnenix.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CourcesCities {

    @SerializedName("tecnical")
    @Expose
    private List<String> tecnical = new ArrayList<String>();
    @SerializedName("voiceprocess")
    @Expose
    private List<String> voiceprocess = new ArrayList<String>();
    @SerializedName("assistant")
    @Expose
    private List<String> assistant = new ArrayList<String>();
    @SerializedName("android voice")
    @Expose
    private List<String> androidVoice = new ArrayList<String>();

    /**
     *
     * @return
     * The tecnical
     */
    public List<String> getTecnical() {
        return tecnical;
    }

    /**
     *
     * @param tecnical
     * The tecnical
     */
    public void setTecnical(List<String> tecnical) {
        this.tecnical = tecnical;
    }

    /**
     *
     * @return
     * The voiceprocess
     */
    public List<String> getVoiceprocess() {
        return voiceprocess;
    }

    /**
     *
     * @param voiceprocess
     * The voiceprocess
     */
    public void setVoiceprocess(List<String> voiceprocess) {
        this.voiceprocess = voiceprocess;
    }

    /**
     *
     * @return
     * The assistant
     */
    public List<String> getAssistant() {
        return assistant;
    }

    /**
     *
     * @param assistant
     * The assistant
     */
    public void setAssistant(List<String> assistant) {
        this.assistant = assistant;
    }

    /**
     *
     * @return
     * The androidVoice
     */
    public List<String> getAndroidVoice() {
        return androidVoice;
    }

    /**
     *
     * @param androidVoice
     * The android voice
     */
    public void setAndroidVoice(List<String> androidVoice) {
        this.androidVoice = androidVoice;
    }

}
