/*
 * Pairs a String code with a String title through plain accessors; code is text here, not a
 * number, and both start as null.
 */
package com.example.sxzd.Model;

public class help_two_model {

    private String code;
    private String title;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
