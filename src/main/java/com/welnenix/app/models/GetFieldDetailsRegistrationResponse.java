/*
 * Models the reply that supplies the choices for registration fields. It holds a code and message,
 * a nested state-and-city result, profession details, course cities, and three plain string lists:
 * highest qualification, preferred cities and search location. Gson fills each field from the JSON
 * key in its @SerializedName. Nested objects stay null when their key is missing, while the three
 * lists start as empty ArrayLists. The class is package-private, so only code in the models
 * package can name it directly. The getters return the stored objects and lists themselves.
 */
package com.welnenix.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

class GetFieldDetailsRegistrationResponse {

    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * The structure of this value comes from StateCityResult, and Gson applies the same key
     * mapping inside that nested object.
     */
    @SerializedName("StateCityResult")
    @Expose
    private StateCityResult stateCityResult;
    @SerializedName("ProfessionDetails")
    @Expose
    private ProfessionDetails professionDetails;
    /**
     * A reply without this key leaves this list empty rather than null, but a JSON null under the
     * key sets the field to null. The same holds for preferredCities and searchLocation.
     */
    @SerializedName("HighestQualification")
    @Expose
    private List<String> highestQualification = new ArrayList<String>();
    @SerializedName("PreferredCities")
    @Expose
    private List<String> preferredCities = new ArrayList<String>();
    /**
     * Filled as a CourcesCities object, whose four lists come from the keys tecnical,
     * voiceprocess, assistant and "android voice" inside this JSON object.
     */
    @SerializedName("CourcesCities")
    @Expose
    private CourcesCities courcesCities;
    @SerializedName("SearchLocation")
    @Expose
    private List<String> searchLocation = new ArrayList<String>();

    /**
     * 
     * @return
     *     The code
     */
    public String getCode() {
        return code;
    }

    /**
     * 
     * @param code
     *     The Code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 
     * @return
     *     The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * 
     * @param message
     *     The Message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 
     * @return
     *     The stateCityResult
     */
    public StateCityResult getStateCityResult() {
        return stateCityResult;
    }

    /**
     * 
     * @param stateCityResult
     *     The StateCityResult
     */
    public void setStateCityResult(StateCityResult stateCityResult) {
        this.stateCityResult = stateCityResult;
    }

    /**
     * 
     * @return
     *     The professionDetails
     */
    public ProfessionDetails getProfessionDetails() {
        return professionDetails;
    }

    /**
     * 
     * @param professionDetails
     *     The ProfessionDetails
     */
    public void setProfessionDetails(ProfessionDetails professionDetails) {
        this.professionDetails = professionDetails;
    }

    /**
     * 
     * @return
     *     The highestQualification
     */
    public List<String> getHighestQualification() {
        return highestQualification;
    }

    /**
     * 
     * @param highestQualification
     *     The HighestQualification
     */
    public void setHighestQualification(List<String> highestQualification) {
        this.highestQualification = highestQualification;
    }

    /**
     * 
     * @return
     *     The preferredCities
     */
    public List<String> getPreferredCities() {
        return preferredCities;
    }

    /**
     * 
     * @param preferredCities
     *     The PreferredCities
     */
    public void setPreferredCities(List<String> preferredCities) {
        this.preferredCities = preferredCities;
    }

    /**
     *
     * @return
     * The courcesCities
     */
    public CourcesCities getCourcesCities() {
        // May be null when the reply carries no CourcesCities key, so callers check before reading
        // its lists.
        return courcesCities;
    }

    /**
     *
     * @param courcesCities
     * The CourcesCities
     */
    public void setCourcesCities(CourcesCities courcesCities) {
        this.courcesCities = courcesCities;
    }

    /**
     *
     * @return
     * The searchLocation
     */
    public List<String> getSearchLocation() {
        // Returns the stored list, so a caller's changes to it show up in this response object.
        return searchLocation;
    }

    /**
     *
     * @param searchLocation
     * The SearchLocation
     */
    public void setSearchLocation(List<String> searchLocation) {
        this.searchLocation = searchLocation;
    }

}
