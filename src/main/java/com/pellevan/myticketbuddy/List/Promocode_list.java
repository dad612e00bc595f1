/*
 * Gson maps a promo code record from the JSON keys promocode, from_date and to_date. The dates
 * stay as unparsed strings, so checking whether a code is currently valid requires parsing both.
 * Absent keys leave their fields null.
 */
package com.pellevan.myticketbuddy.List;

import com.google.gson.annotations.SerializedName;

public class Promocode_list {

    @SerializedName("promocode")
    private String promocode;
    @SerializedName("from_date")
    private String from_date;
    @SerializedName("to_date")
    private String to_date;

    public String getPromocode() {
        return promocode;
    }

    public String getFrom_date() {
        return from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }
}
