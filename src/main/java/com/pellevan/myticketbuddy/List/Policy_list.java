package com.pellevan.myticketbuddy.List;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one band of a cancellation policy: the cutoff before departure and the refund share.
 */
public class Policy_list {

    @SerializedName("cutoffTime")
    private String cutoffTime;
    @SerializedName("refundInPercentage")
    private String refundInPercentage;

    public String getCutoffTime() {
        return cutoffTime;
    }

    public String getRefundInPercentage() {
        return refundInPercentage;
    }
}
