/*
 * Mutable String bean for one school's detail. Each field has a plain getter and setter with no
 * checks, defaults or conversion, so unset fields read as null. It shares thirteen field names
 * with schoolMassage_list_model and adds shuoshi, nanbili, nvbili, oid and provinceid. Nothing
 * converts between the two classes.
 */
package com.example.sxzd.Model;

/**
 * Only Java's default constructor exists, and equals and hashCode are Object's, so instances
 * compare by identity.
 */
public class school_detail_model {
    private String logo;
    private String stype;
    private String provincename;
    private String yxtype;
    private String guanwang;
    private String cjtime;
    private String bxtype;
    private String lishu;
    private String bzke;
    private String boshi;
    private String shuoshi;
    /**
     * nanbili and nvbili are separate Strings with no check tying one to the other, so any
     * relation between them is for the caller to keep.
     */
    private String nanbili;
    private String nvbili;
    private String jieshao;
    private String oid;
    /**
     * provinceid and provincename are set independently, and nothing checks that they agree.
     */
    private String provinceid;
    private String id;
    /**
     * school is a String field like the rest; no accessor trims or otherwise changes it.
     */
    private String school;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getYxtype() {
        return yxtype;
    }

    public void setYxtype(String yxtype) {
        this.yxtype = yxtype;
    }

    public String getGuanwang() {
        return guanwang;
    }

    public void setGuanwang(String guanwang) {
        this.guanwang = guanwang;
    }

    public String getCjtime() {
        return cjtime;
    }

    public void setCjtime(String cjtime) {
        this.cjtime = cjtime;
    }

    public String getBxtype() {
        return bxtype;
    }

    public void setBxtype(String bxtype) {
        this.bxtype = bxtype;
    }

    public String getLishu() {
        return lishu;
    }

    public void setLishu(String lishu) {
        this.lishu = lishu;
    }

    public String getBzke() {
        return bzke;
    }

    public void setBzke(String bzke) {
        this.bzke = bzke;
    }

    public String getBoshi() {
        return boshi;
    }

    public void setBoshi(String boshi) {
        this.boshi = boshi;
    }

    public String getShuoshi() {
        return shuoshi;
    }

    public void setShuoshi(String shuoshi) {
        this.shuoshi = shuoshi;
    }

    public String getNanbili() {
        return nanbili;
    }

    public void setNanbili(String nanbili) {
        this.nanbili = nanbili;
    }

    public String getNvbili() {
        return nvbili;
    }

    public void setNvbili(String nvbili) {
        this.nvbili = nvbili;
    }

    public String getJieshao() {
        return jieshao;
    }

    public void setJieshao(String jieshao) {
        this.jieshao = jieshao;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }
}
