package com.pellevan.myticketbuddy.List;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the status block of a bus API reply.
 */
public class Bus_list_status {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
