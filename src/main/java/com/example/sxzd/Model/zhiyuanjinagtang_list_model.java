/*
 * Carries ten independent String fields through plain getter and setter pairs. No field is derived
 * from another, none is validated, and any unset field reads back as null.
 */
package com.example.sxzd.Model;

public class zhiyuanjinagtang_list_model {

    private String content;
    /**
     * Stored as text. Arithmetic on it needs parsing by the reader.
     */
    private String hittimes;
    private String id;
    /**
     * A String rather than a boolean. Any text is accepted.
     */
    private String isjiaru;
    private String picture;
    private String teacher;
    /**
     * Separate from teacher, so setting one does not change the other.
     */
    private String teacherdesc;
    private String themeid;
    private String title;
    /**
     * Stored exactly as given, with no path or format check.
     */
    private String videopath;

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

    public String getIsjiaru() {
        return isjiaru;
    }

    public void setIsjiaru(String isjiaru) {
        this.isjiaru = isjiaru;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getTeacherdesc() {
        return teacherdesc;
    }

    public void setTeacherdesc(String teacherdesc) {
        this.teacherdesc = teacherdesc;
    }

    public String getThemeid() {
        return themeid;
    }

    public void setThemeid(String themeid) {
        this.themeid = themeid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideopath() {
        return videopath;
    }

    public void setVideopath(String videopath) {
        this.videopath = videopath;
    }
}
