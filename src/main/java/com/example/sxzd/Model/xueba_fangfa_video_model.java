/*
 * Represents one video entry as text fields that are only read and written through matching
 * getters and setters. Nothing is computed, checked or given a default value.
 */
package com.example.sxzd.Model;

public class xueba_fangfa_video_model {

    private String id;
    /**
     * id and mid are independent values; the class keeps no relation between them.
     */
    private String mid;
    /**
     * types holds a single string, not a collection. Anything that needs separate items from it
     * must split the text itself.
     */
    private String types;

    private String title;
    private String xbname;

    private String school;
    private String xbinfo;
    private String kcinfo;

    /**
     * vid and vourl are set separately, so an instance can carry either one without the other. A
     * value that was never set reads back as null.
     */
    private String vid;
    private String vourl;
    private String xbimg;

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

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getXbname() {
        return xbname;
    }

    public void setXbname(String xbname) {
        this.xbname = xbname;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getXbinfo() {
        return xbinfo;
    }

    public void setXbinfo(String xbinfo) {
        this.xbinfo = xbinfo;
    }

    public String getKcinfo() {
        return kcinfo;
    }

    public void setKcinfo(String kcinfo) {
        this.kcinfo = kcinfo;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVourl() {
        return vourl;
    }

    public void setVourl(String vourl) {
        this.vourl = vourl;
    }

    public String getXbimg() {
        return xbimg;
    }

    public void setXbimg(String xbimg) {
        this.xbimg = xbimg;
    }
}
