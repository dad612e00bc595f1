package com.pellevan.myticketbuddy.List;

/**
 * Plain model for one saved co-passenger row.
 */
public class Co_passenger_List {

    private String id;
    private String name;
    private String gender;
    private String age;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
