/*
 * Stores one listing row as text values, each passed in and out unchanged through a getter and
 * setter pair. There are no defaults and no validation.
 */
package com.example.sxzd.Model;

public class xingaokao_kemuxuanzhuanye_model {

    /**
     * subject and kemu are separate fields; setting one leaves the other untouched.
     */
    private String subject;
    private String schoolname;//学校
    private String professionname;//专业名
    private String id;//id
    private String junior;//高等职业学校
    private String cityname;//地区
    /**
     * Held as a string rather than a boolean, so whatever marker the caller sets is kept verbatim.
     * Any test against it must compare text and allow for null before it is set.
     */
    private String hasfav;//是否收藏

    private String kemu;//选科要求

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public String getJunior() {
        return junior;
    }

    public void setJunior(String junior) {
        this.junior = junior;
    }

    public String getProfessionname() {
        return professionname;
    }

    public void setProfessionname(String professionname) {
        this.professionname = professionname;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getKemu() {
        return kemu;
    }

    public void setKemu(String kemu) {
        this.kemu = kemu;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getHasfav() {
        return hasfav;
    }

    public void setHasfav(String hasfav) {
        this.hasfav = hasfav;
    }
}
