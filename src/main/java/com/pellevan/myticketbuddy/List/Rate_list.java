package com.pellevan.myticketbuddy.List;

/**
 * Plain model for one fare chip: the fare text, or ALL.
 */
public class Rate_list {

    private String rate;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
