package com.pellevan.myticketbuddy.List;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one offer: its id, title, description, image URL and promo codes.
 */
public class Offer_list {

    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("img")
    private String img;
    @SerializedName("promocode_lists")
    private List<Promocode_list> promocode_lists;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImg() {
        return img;
    }

    public List<Promocode_list> getPromocode_lists() {
        return promocode_lists;
    }
}
