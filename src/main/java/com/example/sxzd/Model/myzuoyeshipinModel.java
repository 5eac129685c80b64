/*
 * Holds the same cid, info and mid fields as mycourModel2 plus themeid, all as Strings with plain
 * getters and setters and no checks.
 */
package com.example.sxzd.Model;

public class myzuoyeshipinModel {

    private String cid;
    private String info;
    private String mid;
    /**
     * Only field this class has beyond mycourModel2's three. Null until setThemeid runs.
     */
    private String themeid;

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

    public String getThemeid() {
        return themeid;
    }

    public void setThemeid(String themeid) {
        this.themeid = themeid;
    }
}
