/*
 * Carries seven String fields, addtime, classno, id, isselect, mid, stname and yzinfo. Each is set
 * and read through its own getter and setter with no checks.
 */
package com.example.sxzd.Model;

public class xueshnegshenqing {

    /**
     * Text, not a date type. It is returned exactly as set.
     */
    private String addtime;
    private String classno;
    private String id;
    /**
     * A String rather than a boolean, so any text can be stored here.
     */
    private String isselect;
    /**
     * Independent of id; the class keeps no relation between them.
     */
    private String mid;
    private String stname;
    private String yzinfo;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getClassno() {
        return classno;
    }

    public void setClassno(String classno) {
        this.classno = classno;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsselect() {
        return isselect;
    }

    public void setIsselect(String isselect) {
        this.isselect = isselect;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getStname() {
        return stname;
    }

    public void setStname(String stname) {
        this.stname = stname;
    }

    public String getYzinfo() {
        return yzinfo;
    }

    public void setYzinfo(String yzinfo) {
        this.yzinfo = yzinfo;
    }
}
