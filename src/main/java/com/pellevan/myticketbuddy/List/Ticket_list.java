/*
 * Holds one booked ticket's details as strings: contact data, seats, the fare, tax and total
 * amounts, route names, the journey date, the operator, the bus type, the boarding point, a status
 * and identifiers. With no @SerializedName annotations, any Gson mapping would match JSON keys to
 * these exact field names. Accessors only read and assign the fields.
 */
package com.pellevan.myticketbuddy.List;

public class Ticket_list {

    /**
     * Every field is a String, including the numeric-looking ones, so nothing is parsed or
     * validated on assignment.
     */
    private  String id;
    private String user_id;
    private String email;
    private String phone;
    private String seats;
    /**
     * The fare, seat fares, service tax and total are text. For example, the total has to be
     * parsed before adding it to anything, and "100" + "18" would concatenate to "10018" instead
     * of summing to 118.
     */
    private String fare;
    private String seat_fares;
    private String servicetax;
    private String total;
    private String source_name;
    private String destination_name;
    private String journeydate;
    private String travels;
    private String bus_type;
    private String boarding_point;
    private String status;
    private String booking_pnr;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getSeats() {
        return seats;
    }

    public String getFare() {
        return fare;
    }

    public String getSeat_fares() {
        return seat_fares;
    }

    public String getServicetax() {
        return servicetax;
    }

    public String getTotal() {
        return total;
    }

    public String getSource_name() {
        return source_name;
    }

    public String getDestination_name() {
        return destination_name;
    }

    public String getJourneydate() {
        return journeydate;
    }

    public String getTravels() {
        return travels;
    }

    public String getBus_type() {
        return bus_type;
    }

    public String getBoarding_point() {
        return boarding_point;
    }

    public String getStatus() {
        return status;
    }

    public String getBooking_pnr() {
        return booking_pnr;
    }

    /**
     * This getter reads ticket_no, which is declared further down. Java allows this because field
     * order inside a class does not affect access from methods.
     */
    public String getTicket_no() {
        return ticket_no;
    }

    public String getFrom() {
        return from;
    }

    /**
     * These two fields sit among the methods, but they behave exactly like the fields declared at
     * the top.
     */
    private String ticket_no;
    private String from;

    /**
     * Setters assign as given, with no trimming, null checks or format checks.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public void setSeat_fares(String seat_fares) {
        this.seat_fares = seat_fares;
    }

    public void setServicetax(String servicetax) {
        this.servicetax = servicetax;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public void setDestination_name(String destination_name) {
        this.destination_name = destination_name;
    }

    public void setJourneydate(String journeydate) {
        this.journeydate = journeydate;
    }

    public void setTravels(String travels) {
        this.travels = travels;
    }

    public void setBus_type(String bus_type) {
        this.bus_type = bus_type;
    }

    public void setBoarding_point(String boarding_point) {
        this.boarding_point = boarding_point;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBooking_pnr(String booking_pnr) {
        this.booking_pnr = booking_pnr;
    }

    public void setTicket_no(String ticket_no) {
        this.ticket_no = ticket_no;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
