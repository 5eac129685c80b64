/*
 * Holds three String values, name, picture and yynums, each stored and returned unchanged through
 * its setter and getter.
 */
package com.example.sxzd.Model;

public class one_to_onemodel {

    private String name;
    private String picture;
    /**
     * Stored as text with no numeric parsing or range check.
     */
    private String yynums;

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

    public String getYynums() {
        return yynums;
    }

    public void setYynums(String yynums) {
        this.yynums = yynums;
    }
}
