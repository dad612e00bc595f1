package com.pellevan.myticketbuddy.List;

/**
 * Plain model for one seat legend row: the seat state type and its label.
 */
public class seat_legends_list {

    private String type;
    private String text;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }
}
