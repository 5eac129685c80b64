/*
 * Mutable String bean for one school list row. Each field has a getter and setter that pass the
 * value through unchanged, with no checks or conversion. Thirteen of its field names also appear
 * in school_detail_model, so the two can be filled from the same keys, but neither class copies to
 * or from the other.
 */
package com.example.sxzd.Model;

/**
 * Only the implicit no-argument constructor exists and no field has an initializer, so every value
 * is null until set. equals and hashCode come from Object, so the same school loaded twice gives
 * two distinct objects to a collection.
 */
public class schoolMassage_list_model {
    private String boshi;

    private String bxtype;

    private String bzke;

    /**
     * cityname, hasfav, hot, themeid, url1 and xxtype exist here but not in school_detail_model.
     */
    private String cityname;

    private String cjtime;

    private String guanwang;

    /**
     * hasfav is typed String, so a caller testing it compares text and must allow for null.
     */
    private String hasfav;

    private String hot;

    private String id;

    private String jieshao;

    private String lishu;

    /**
     * logo and url1 are plain Strings with no format check, so whatever is set is returned.
     */
    private String logo;

    private String provincename;

    private String school;

    private String stype;

    private String themeid;

    private String url1;

    private String xxtype;

    private String yxtype;

    public String getBoshi() {
        return boshi;
    }

    public void setBoshi(String boshi) {
        this.boshi = boshi;
    }

    public String getBxtype() {
        return bxtype;
    }

    public void setBxtype(String bxtype) {
        this.bxtype = bxtype;
    }

    public String getBzke() {
        return bzke;
    }

    public void setBzke(String bzke) {
        this.bzke = bzke;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCjtime() {
        return cjtime;
    }

    public void setCjtime(String cjtime) {
        this.cjtime = cjtime;
    }

    public String getGuanwang() {
        return guanwang;
    }

    public void setGuanwang(String guanwang) {
        this.guanwang = guanwang;
    }

    public String getHasfav() {
        return hasfav;
    }

    public void setHasfav(String hasfav) {
        this.hasfav = hasfav;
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

    public String getJieshao() {
        return jieshao;
    }

    public void setJieshao(String jieshao) {
        this.jieshao = jieshao;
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

    /**
     * The school, provincename and themeid accessors sit out of field order, which has no effect
     * on behavior.
     */
    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getXxtype() {
        return xxtype;
    }

    public void setXxtype(String xxtype) {
        this.xxtype = xxtype;
    }

    public String getYxtype() {
        return yxtype;
    }

    public void setYxtype(String yxtype) {
        this.yxtype = yxtype;
    }

    public String getThemeid() {
        return themeid;
    }

    public void setThemeid(String themeid) {
        this.themeid = themeid;
    }
}
