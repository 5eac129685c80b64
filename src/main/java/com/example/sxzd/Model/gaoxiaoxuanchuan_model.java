/*
 * Holds six String values for one record behind plain getters and setters that store and return
 * each value unchanged; every field is null until its setter runs.
 */
package com.example.sxzd.Model;

public class gaoxiaoxuanchuan_model {

    /**
     * content is kept whole as one String; this class neither trims nor shortens it.
     */
    private String content;
    /**
     * hittimes is a String, so incrementing or comparing it as a count needs parsing by the
     * caller.
     */
    private String hittimes;
    private String id;
    private String picture;
    private String themeid;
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

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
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
