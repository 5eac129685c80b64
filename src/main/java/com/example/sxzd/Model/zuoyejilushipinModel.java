/*
 * Holds six string fields, id, info, mid, num, stnum and subject, each read and written through a
 * plain getter and setter with no checks or conversion.
 */
package com.example.sxzd.Model;

public class zuoyejilushipinModel {

    private String id;
    private String info;
    private String mid;
    /**
     * num and stnum are strings, not numbers, so any parsing or numeric comparison is left to the
     * code that reads them.
     */
    private String num;
    private String stnum;
    private String subject;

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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getStnum() {
        return stnum;
    }

    public void setStnum(String stnum) {
        this.stnum = stnum;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
