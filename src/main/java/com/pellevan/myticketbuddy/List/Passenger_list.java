package com.pellevan.myticketbuddy.List;

/**
 * Plain model for one passenger of a ticket: name and seat.
 */
public class Passenger_list {

    private String firstname;
    private String seat;

    public String getFirstname() {
        return firstname;
    }

    public String getSeat() {
        return seat;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }
}
