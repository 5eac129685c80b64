/*
 * Holds one entry as text fields, each stored and returned unchanged through a getter and setter
 * pair. The class adds no defaults, checks or derived values.
 */
package com.example.sxzd.Model;

public class zhuanye_detail_youshi_model {

    private String id;//id
    private String bxtype;//办学类型
    private String lishu;//隶属关系
    private String school;//学校
    /**
     * Kept as a string, so any flag or ranking it carries must be compared as text by callers. It
     * reads null until set.
     */
    private String hot;//热门
    /**
     * cityname and provincename are independent; nothing checks that they match each other.
     */
    private String cityname;//所在城市
    private String provincename;//所在省

    /**
     * The value is stored as given; no check is made that it forms a usable path or address.
     */
    private String logo;//logo
    private String stype;//学校类型

    public String getBxtype() {
        return bxtype;
    }

    public void setBxtype(String bxtype) {
        this.bxtype = bxtype;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLishu() {
        return lishu;
    }

    public void setLishu(String lishu) {
        this.lishu = lishu;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }
}
