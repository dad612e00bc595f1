/*
 * Gson maps a seat-layout response into this class: the seats array plus the boarding and dropping
 * point lists. The point lists use the same element types as an available-bus entry.
 */
package com.pellevan.myticketbuddy.List;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class seat_layout_list {

    /**
     * The Java name seat_lists differs from the JSON key "seats", so only the annotation ties them
     * together. The field is null when the key is missing.
     */
    @SerializedName("seats")
    private List<seat_list> seat_lists = null;
    @SerializedName("boardingPoints")
    private List<Boarding_points_list> boardingPoints;
    @SerializedName("droppingPoints")
    private List<Dropping_points_list> droppingPoints;

    public List<seat_list> getSeat_lists() {
        return seat_lists;
    }

    public List<Boarding_points_list> getBoardingPoints() {
        return boardingPoints;
    }

    public List<Dropping_points_list> getDroppingPoints() {
        return droppingPoints;
    }

    /**
     * The list reference is stored as passed, without being copied.
     */
    public void setSeat_lists(List<seat_list> seat_lists) {
        this.seat_lists = seat_lists;
    }

    public void setBoardingPoints(List<Boarding_points_list> boardingPoints) {
        this.boardingPoints = boardingPoints;
    }

    public void setDroppingPoints(List<Dropping_points_list> droppingPoints) {
        this.droppingPoints = droppingPoints;
    }

}
