/*
 * Holds six String values for one list entry, each behind a plain getter and setter with no
 * checks, conversion or copying; every field is null until set.
 */
package com.example.sxzd.Model;

public class ZhixunList {

    private String addtime;
    private String cate_name;
    /**
     * hits is text like the other fields, so counting or sorting by it numerically needs parsing
     * by the caller.
     */
    private String hits;
    private String id;
    private String picture;
    private String title;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
