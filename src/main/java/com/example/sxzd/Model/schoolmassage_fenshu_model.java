/*
 * Wraps a single String, school, with one getter and one setter.
 */
package com.example.sxzd.Model;

public class schoolmassage_fenshu_model {

    private String school;

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }
}
