package com.pellevan.myticketbuddy.List;

/**
 * Model for a booking; Passenger_details keeps a list of them.
 */
public class Booking_list {
}
