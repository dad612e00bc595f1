package com.pellevan.myticketbuddy.List;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one boarding point of a bus: its id, place and time.
 */
public class Boarding_points_list implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("location")
    private String location;
    @SerializedName("time")
    private String time;

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getTime() {
        return time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
