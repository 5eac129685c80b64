/*
 * Stores seven independent String fields with plain getter and setter pairs. Nothing is derived or
 * validated, and any unset field reads back as null.
 */
package com.example.sxzd.Model;

public class schoolMassage_shoucang_model {

    /**
     * id and sid are separate fields. Nothing in the class keeps them equal or related.
     */
    private String id;
    private String logo;
    private String provincename;
    private String school;
    private String sid;
    /**
     * stype and yxtype are distinct text fields, and setting one leaves the other unchanged.
     */
    private String stype;
    private String yxtype;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public String getYxtype() {
        return yxtype;
    }

    public void setYxtype(String yxtype) {
        this.yxtype = yxtype;
    }
}
