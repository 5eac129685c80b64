/*
 * Mutable String bean for one record row. Each field has a getter and setter that pass the value
 * through unchanged, with no defaults, so unset fields read as null. Only the implicit constructor
 * exists, and equality is Object's identity.
 */
package com.example.sxzd.Model;

public class tikudatijiluModel {
    private String id;
    private String xkid;
    /**
     * typeleve and leve are independent fields; setting one does not change the other.
     */
    private String typeleve;
    private String tyid;
    private String tyname;
    /**
     * leve also appears under the same name in tikudatiModel, but the two classes don't refer to
     * each other.
     */
    private String leve;
    private String times;
    private String myanswer;
    private String res;
    /**
     * zqlv is held as text, so any numeric use needs a parse by the caller, which must handle
     * null.
     */
    private String zqlv;
    private String addtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getXkid() {
        return xkid;
    }

    public void setXkid(String xkid) {
        this.xkid = xkid;
    }

    public String getTypeleve() {
        return typeleve;
    }

    public void setTypeleve(String typeleve) {
        this.typeleve = typeleve;
    }

    public String getTyid() {
        return tyid;
    }

    public void setTyid(String tyid) {
        this.tyid = tyid;
    }

    public String getTyname() {
        return tyname;
    }

    public void setTyname(String tyname) {
        this.tyname = tyname;
    }

    public String getLeve() {
        return leve;
    }

    public void setLeve(String leve) {
        this.leve = leve;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getMyanswer() {
        return myanswer;
    }

    public void setMyanswer(String myanswer) {
        this.myanswer = myanswer;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getZqlv() {
        return zqlv;
    }

    public void setZqlv(String zqlv) {
        this.zqlv = zqlv;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
