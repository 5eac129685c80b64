/*
 * Carries five String fields behind plain getter and setter pairs. Nothing is validated, derived
 * or shared, so each value reads back exactly as last set, or null if never set.
 */
package com.example.sxzd.Model;

public class jiukeModel2 {

    private String hittimes;
    private String id;
    /**
     * Typed as a String rather than a boolean, so the class puts no limit on which text it holds.
     * Callers must compare its text rather than test it as true or false.
     */
    private String isjiaru;
    private String teacher;
    private String title;

    public String getHittimes() {
        return hittimes;
    }

    public void setHittimes(String hittimes) {
        this.hittimes = hittimes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsjiaru() {
        return isjiaru;
    }

    public void setIsjiaru(String isjiaru) {
        this.isjiaru = isjiaru;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
