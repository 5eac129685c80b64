/*
 * String bean for one answer record. Each of its eight fields has a getter and setter that store
 * and return the value unchanged, and every field is null until set.
 */
package com.example.sxzd.Model;

/**
 * equals and hashCode are not overridden, so two records with the same values are different
 * objects to a collection.
 */
public class myzuoyedatijieguoModel {
    private String id;
    private String addtime;
    private String hwid;
    private String myanswer;
    /**
     * isright is typed String, so a check on it compares text and must allow for null.
     */
    private String isright;
    private String ti;
    private String times;
    private String types;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getTi() {
        return ti;
    }

    public void setTi(String ti) {
        this.ti = ti;
    }

    public String getMyanswer() {
        return myanswer;
    }

    public void setMyanswer(String myanswer) {
        this.myanswer = myanswer;
    }

    public String getIsright() {
        return isright;
    }

    public void setIsright(String isright) {
        this.isright = isright;
    }

    public String getHwid() {
        return hwid;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
