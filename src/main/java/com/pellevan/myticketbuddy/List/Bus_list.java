/*
 * Top-level wrapper Gson fills from a response that holds an apiStatus object and an
 * apiAvailableBuses array of bus entries.
 */
package com.pellevan.myticketbuddy.List;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Bus_list {

    @SerializedName("apiStatus")
    private Bus_list_status apiStatus;
    @SerializedName("apiAvailableBuses")
    private List<Availablebuses_list> apiAvailableBuses = null;

    public Bus_list_status getApiStatus() {
        return apiStatus;
    }

    public void setApiStatus(Bus_list_status apiStatus) {
        this.apiStatus = apiStatus;
    }

    public List<Availablebuses_list> getApiAvailableBuses() {
        return apiAvailableBuses;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public void setApiAvailableBuses(List<Availablebuses_list> apiAvailableBuses) {
        this.apiAvailableBuses = apiAvailableBuses;
    }

}
