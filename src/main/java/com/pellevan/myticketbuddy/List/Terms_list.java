package com.pellevan.myticketbuddy.List;

/**
 * Plain model for one term: its heading and its text.
 */
public class Terms_list {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
