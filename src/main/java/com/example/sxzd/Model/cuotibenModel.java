/*
 * Mutable holder of String fields, each with a plain getter and setter and no other logic. Values
 * are stored and returned exactly as set, and any field never set reads as null.
 */
package com.example.sxzd.Model;

public class cuotibenModel {
    private String id;
    private String tid;
    /**
     * tpid_1 to tpid_5 are five parallel fields with the same names as in tikudatiModel. Values
     * can be copied between the two classes field by field, but neither class does this itself.
     */
    private String tpid_1;
    private String tpid_2;
    private String tpid_3;
    private String tpid_4;
    private String tpid_5;
    /**
     * myanswer also appears under the same name in myzuoyedatijieguoModel and tikudatijiluModel,
     * but none of these classes refers to another.
     */
    private String myanswer;
    private String stu;
    private String addtime;
    private String info;
    /**
     * Typed String like the other fields, so any yes/no reading of it is left to the caller,
     * comparing text and allowing for null.
     */
    private String isexpend;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTpid_1() {
        return tpid_1;
    }

    public void setTpid_1(String tpid_1) {
        this.tpid_1 = tpid_1;
    }

    public String getTpid_2() {
        return tpid_2;
    }

    public void setTpid_2(String tpid_2) {
        this.tpid_2 = tpid_2;
    }

    public String getTpid_3() {
        return tpid_3;
    }

    public void setTpid_3(String tpid_3) {
        this.tpid_3 = tpid_3;
    }

    public String getTpid_4() {
        return tpid_4;
    }

    public void setTpid_4(String tpid_4) {
        this.tpid_4 = tpid_4;
    }

    public String getTpid_5() {
        return tpid_5;
    }

    public void setTpid_5(String tpid_5) {
        this.tpid_5 = tpid_5;
    }

    public String getMyanswer() {
        return myanswer;
    }

    public void setMyanswer(String myanswer) {
        this.myanswer = myanswer;
    }

    public String getStu() {
        return stu;
    }

    public void setStu(String stu) {
        this.stu = stu;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getIsexpend() {
        return isexpend;
    }

    public void setIsexpend(String isexpend) {
        this.isexpend = isexpend;
    }
}
