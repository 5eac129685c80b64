/*
 * Holds three String values, id, title and vid, stored and returned unchanged.
 */
package com.example.sxzd.Model;

public class shengyajiangtang_detail_model {

    /**
     * id and vid are independent. The class enforces no link between them.
     */
    private String id;
    private String title;
    private String vid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
