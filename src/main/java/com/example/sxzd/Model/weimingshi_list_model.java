/*
 * Holds four String values, duty, id, name and picture, each set and read directly with no
 * validation.
 */
package com.example.sxzd.Model;

public class weimingshi_list_model {

    /**
     * Independent of name; setting either leaves the other unchanged.
     */
    private String duty;
    private String id;
    private String name;
    private String picture;

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
