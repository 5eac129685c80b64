/*
 * Holds six text values in private fields, each read by a getter and replaced by a setter. The
 * class does no checking, conversion or linking between fields.
 */
package com.example.sxzd.Model;

public class weici_list_model {
    /**
     * Every field starts null and stays null until its setter runs. No setter checks, trims or
     * rejects its argument, null included.
     */
    private String bzke;
    /**
     * Kept as text, so a caller that needs a number must parse it and handle null or non-numeric
     * input itself.
     */
    private String fenshu;//分数
    private String year;//年份
    private String weici;//位次

    private String wlke;//文理课
    private String sheng;//省

    public String getBzke() {
        return bzke;
    }

    public void setBzke(String bzke) {
        this.bzke = bzke;
    }

    public String getFenshu() {
        return fenshu;
    }

    public void setFenshu(String fenshu) {
        this.fenshu = fenshu;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getWeici() {
        return weici;
    }

    public void setWeici(String weici) {
        this.weici = weici;
    }

    public String getWlke() {
        return wlke;
    }

    public void setWlke(String wlke) {
        this.wlke = wlke;
    }

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }
}
