/*
 * Holds five String fields, id, mid, title, vid and xbid, each stored and returned unchanged
 * through its setter and getter.
 */
package com.example.sxzd.Model;

public class tifenlistModel {

    /**
     * id, mid, vid and xbid are independent fields. The class enforces no relation among them.
     */
    private String id;
    private String mid;
    private String title;
    private String vid;
    private String xbid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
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

    public String getXbid() {
        return xbid;
    }

    public void setXbid(String xbid) {
        this.xbid = xbid;
    }
}
