/*
 * Keeps one record as a set of text fields, reached only through getter and setter pairs that
 * store and return the value as given. No field is derived from another and none has a default, so
 * every value is null until its setter runs. Numeric-looking values arrive as strings and stay
 * strings, leaving any parsing or formatting to callers.
 */
package com.example.sxzd.Model;

public class wodezhiyuanshoucang_model {
    private String id;
    private String mkx;
    /**
     * tdfwc is stored independently of tdf. Setting one never updates the other, so the two can
     * disagree if only one is changed.
     */
    private String tdfwc;
    private String batch;
    /**
     * pjf and pjfwc follow the same pattern: two separate setters with no consistency check
     * between them.
     */
    private String pjf;

    private String subject;
    private String schoolts;

    private String professionname;
    private String persons;
    private String schoolname;//名字

    private String schoollogo;//图片
    private String tdf;

    /**
     * lowscore and lowscorenum are likewise independent strings. An empty or non-numeric value is
     * accepted as is.
     */
    private String lowscore;
    private String lowscorenum;
    private String pjfwc;

    /**
     * The accessors are declared in a different order from the fields; this order has no effect on
     * behaviour.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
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

    public String getTdf() {
        return tdf;
    }

    public void setTdf(String tdf) {
        this.tdf = tdf;
    }

    public String getTdfwc() {
        return tdfwc;
    }

    public void setTdfwc(String tdfwc) {
        this.tdfwc = tdfwc;
    }

    public String getMkx() {
        return mkx;
    }

    public void setMkx(String mkx) {
        this.mkx = mkx;
    }

    public String getPersons() {
        return persons;
    }

    public void setPersons(String persons) {
        this.persons = persons;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public String getLowscore() {
        return lowscore;
    }

    public void setLowscore(String lowscore) {
        this.lowscore = lowscore;
    }

    public String getLowscorenum() {
        return lowscorenum;
    }

    public void setLowscorenum(String lowscorenum) {
        this.lowscorenum = lowscorenum;
    }

    public String getPjf() {
        return pjf;
    }

    public void setPjf(String pjf) {
        this.pjf = pjf;
    }

    public String getSchoollogo() {
        return schoollogo;
    }

    public void setSchoollogo(String schoollogo) {
        this.schoollogo = schoollogo;
    }

    public String getSchoolts() {
        return schoolts;
    }

    public void setSchoolts(String schoolts) {
        this.schoolts = schoolts;
    }

    public String getPjfwc() {
        return pjfwc;
    }

    public void setPjfwc(String pjfwc) {
        this.pjfwc = pjfwc;
    }
}
