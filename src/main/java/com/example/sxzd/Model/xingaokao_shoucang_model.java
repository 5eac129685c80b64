/*
 * Carries the same five String fields as zhuanyexuankemu_model, plus id. All of them sit behind
 * plain getters and setters that neither validate nor convert, and any unset field stays null.
 */
package com.example.sxzd.Model;

public class xingaokao_shoucang_model {

    private String cityname;
    /**
     * The only field absent from zhuanyexuankemu_model. Nothing fills it automatically.
     */
    private String id;
    /**
     * kemu and subject are separate text fields with no link kept between them.
     */
    private String kemu;
    private String professionname;
    private String schoolname;
    private String subject;

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKemu() {
        return kemu;
    }

    public void setKemu(String kemu) {
        this.kemu = kemu;
    }

    public String getProfessionname() {
        return professionname;
    }

    public void setProfessionname(String professionname) {
        this.professionname = professionname;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
