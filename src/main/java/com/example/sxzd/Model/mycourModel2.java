/*
 * Keeps three String values, cid, info and mid, behind getter and setter pairs that store and
 * return them unchanged.
 */
package com.example.sxzd.Model;

public class mycourModel2 {

    private String cid;
    private String info;
    private String mid;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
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
}
