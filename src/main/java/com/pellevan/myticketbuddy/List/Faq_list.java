/*
 * Plain holder that pairs an FAQ question string with its description text; both are null until
 * set.
 */
package com.pellevan.myticketbuddy.List;

public class Faq_list {

    private String faq;
    private String description;

    public String getFaq() {
        return faq;
    }

    public String getDescription() {
        return description;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
