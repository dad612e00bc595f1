/*
 * Holds a city name and an image string, and both stay null until their setters run.
 */
package com.pellevan.myticketbuddy.List;

public class Popular_city_list {

    private String city_name;
    private String img;

    public String getCity_name() {
        return city_name;
    }

    public String getImg() {
        return img;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
