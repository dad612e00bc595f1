package com.pellevan.myticketbuddy.List;

/**
 * Plain model for one recent search: source, destination and journey date (yyyy-MM-dd).
 */
public class recent_search_list {

    private String source;
    private String destination;
    private String jdate;

    public String getSource() {
        return source;
    }

    public String getDestination() {
        return destination;
    }

    public String getJdate() {
        return jdate;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setJdate(String jdate) {
        this.jdate = jdate;
    }
}
