/*
 * Holds a name and a selection flag; the flag is a primitive boolean, so it starts false.
 */
package com.pellevan.myticketbuddy.List;

public class Name_list {

    private String name;
    private boolean isSelected;

    public String getName() {
        return name;
    }

    public boolean getSelected() {
        return isSelected;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The parameter name differs from the field name, so the assignment needs no this prefix.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
