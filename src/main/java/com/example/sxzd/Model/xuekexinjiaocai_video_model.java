/*
 * Keeps one video item as text fields, stored and returned unchanged through getter and setter
 * pairs. It has no defaults, checks or derived values.
 */
package com.example.sxzd.Model;

public class xuekexinjiaocai_video_model {

    private String id;
    private String onetitle;//标题一级
    private String title;//标题

    private String teacher;
    private String kcinfo;

    /**
     * vid and vourl are independent; either may be null while the other is set.
     */
    private String vid;
    private String vourl;
    private String info;

    /**
     * hits is kept as text, so counting or sorting by it means parsing it first. As plain strings,
     * "10" would sort before "9".
     */
    private String hits;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOnetitle() {
        return onetitle;
    }

    public void setOnetitle(String onetitle) {
        this.onetitle = onetitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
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

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }
}
