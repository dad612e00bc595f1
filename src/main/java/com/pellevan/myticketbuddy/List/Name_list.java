package com.pellevan.myticketbuddy.List;

/**
 * Name paired with a selection flag for checkable lists.
 */
public class Name_list {

    private String name;
    /**
     * Stored boxed but read and written as primitive boolean, so the getter throws if called
     * before any setSelected.
     */
    private Boolean isSelected;

    public String getName() {
        return name;
    }

    public boolean getSelected() {
        return isSelected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
