/*
 * Plain String bean for one list row. Every field has a getter and setter that store and return
 * the value unchanged, with no checks, conversion or defaults, so unset fields read as null.
 */
package com.example.sxzd.Model;

/**
 * No constructor is declared, so Java's default no-argument constructor is the only one. equals
 * and hashCode come from Object, so two rows holding the same values are still different keys in a
 * set or map.
 */
public class daxuepaiming_list_model {
    private String id;
    /**
     * Every field is a String, so any numeric sort or comparison needs a parse by the caller,
     * which must handle null and non-numeric text.
     */
    private String bzke;
    private String hjdu;
    private String provincename;
    private String school;
    private String wlsfen;
    private String xinzi;
    private String xyhfen;
    private String yxtype;
    private String zhdu;
    /**
     * isyuexin is typed String, so a test on it compares text and must allow for null.
     */
    private String isyuexin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBzke() {
        return bzke;
    }

    public void setBzke(String bzke) {
        this.bzke = bzke;
    }

    public String getHjdu() {
        return hjdu;
    }

    public void setHjdu(String hjdu) {
        this.hjdu = hjdu;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getWlsfen() {
        return wlsfen;
    }

    public void setWlsfen(String wlsfen) {
        this.wlsfen = wlsfen;
    }

    public String getXinzi() {
        return xinzi;
    }

    public void setXinzi(String xinzi) {
        this.xinzi = xinzi;
    }

    public String getXyhfen() {
        return xyhfen;
    }

    public void setXyhfen(String xyhfen) {
        this.xyhfen = xyhfen;
    }

    public String getYxtype() {
        return yxtype;
    }

    public void setYxtype(String yxtype) {
        this.yxtype = yxtype;
    }

    public String getZhdu() {
        return zhdu;
    }

    public void setZhdu(String zhdu) {
        this.zhdu = zhdu;
    }

    public String getIsyuexin() {
        return isyuexin;
    }

    public void setIsyuexin(String isyuexin) {
        this.isyuexin = isyuexin;
    }
}
