/*
 * Stores ten independent String fields through matching getter and setter pairs, with no logic
 * linking any two of them. Any field left unset reads back as null.
 */
package com.example.sxzd.Model;

public class jiukelistModel {

    private String content;
    /**
     * Kept as text. The class does no parsing, so turning it into a number is left to whoever
     * reads it.
     */
    private String hittimes;
    private String id;
    private String info;
    /**
     * A String rather than a boolean. Any text may be set, and no default is filled in.
     */
    private String isjiaru;
    /**
     * Also plain text, with no numeric conversion or range check.
     */
    private String nums;
    private String picture;
    private String subject;
    private String teacher;
    /**
     * Setting title does not touch content or info. All three are stored separately.
     */
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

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

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getIsjiaru() {
        return isjiaru;
    }

    public void setIsjiaru(String isjiaru) {
        this.isjiaru = isjiaru;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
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
