/*
 * Holds a promotion's name, offer, type, promocode type and status as plain strings, all null
 * until set. With no @SerializedName annotations, any Gson mapping would use these field names as
 * the JSON keys.
 */
package com.pellevan.myticketbuddy.List;

public class promo_list {

    private String promo_name;
    private String promo_offer;
    /**
     * promo_type and promocode_type are separate fields with separate accessors, so setting one
     * leaves the other unchanged.
     */
    private String promo_type;
    private String promocode_type;
    private String status;

    public String getPromo_name() {
        return promo_name;
    }

    public String getPromo_offer() {
        return promo_offer;
    }

    public String getPromo_type() {
        return promo_type;
    }

    public String getPromocode_type() {
        return promocode_type;
    }

    public String getStatus() {
        return status;
    }

    public void setPromo_name(String promo_name) {
        this.promo_name = promo_name;
    }

    public void setPromo_offer(String promo_offer) {
        this.promo_offer = promo_offer;
    }

    public void setPromo_type(String promo_type) {
        this.promo_type = promo_type;
    }

    /**
     * The setters run in a different order from the getters, but each one assigns only its own
     * field.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setPromocode_type(String promocode_type) {
        this.promocode_type = promocode_type;
    }
}
