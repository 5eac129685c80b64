/*
 * Holds seven String values for one record, read and written only through matching getter and
 * setter pairs with no checks or conversion. Each getter returns the last value its setter stored,
 * and null if none was stored.
 */
package com.example.sxzd.Model;

public class MyzuoyeModel {

    /**
     * starttime and endtime are plain Strings here, so comparing or ordering them needs parsing
     * outside this class, and nothing here checks one against the other.
     */
    private String endtime;
    private String id;
    private String isda;
    private String mid;
    private String starttime;
    private String subject;
    private String title;

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsda() {
        return isda;
    }

    public void setIsda(String isda) {
        this.isda = isda;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
