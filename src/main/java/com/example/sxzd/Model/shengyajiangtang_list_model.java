/*
 * Stores seven String fields through getter and setter pairs that only assign and return. No field
 * is derived from another, and any unset field is null.
 */
package com.example.sxzd.Model;

public class shengyajiangtang_list_model {

    /**
     * Held as text, not a date type. Its format is whatever the caller set, and no parsing happens
     * here.
     */
    private String addtime;
    /**
     * Kept apart from title, so setting one never changes the other.
     */
    private String content;
    private String id;
    private String picture;
    private String teacher;
    /**
     * Plain text like every other field. No lookup or check is done on it.
     */
    private String themeid;
    private String title;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
