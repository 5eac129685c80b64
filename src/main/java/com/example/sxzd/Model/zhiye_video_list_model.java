/*
 * Stores five String fields, cate_name, hits, id, img and title, each assigned and returned with
 * no validation.
 */
package com.example.sxzd.Model;

public class zhiye_video_list_model {

    private String cate_name;
    /**
     * Kept as text. The class does no numeric parsing.
     */
    private String hits;
    private String id;
    /**
     * A plain String, not checked on set.
     */
    private String img;
    private String title;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
