/*
 * Carries six String values for one record in private fields, each exposed through a plain getter
 * and setter. No setter checks, converts or copies its argument, so each getter returns exactly
 * the last value set, or null before any set.
 */
package com.example.sxzd.Model;

public class Mycour1Model {

    private String cid;
    private String id;
    private String info;
    private String mid;
    private String themeid;
    /**
     * Stored as text like the rest, so any arithmetic on it needs parsing by the caller.
     */
    private String totletimes;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getThemeid() {
        return themeid;
    }

    public void setThemeid(String themeid) {
        this.themeid = themeid;
    }

    public String getTotletimes() {
        return totletimes;
    }

    public void setTotletimes(String totletimes) {
        this.totletimes = totletimes;
    }
}
