/*
 * Holds two families of per-year String values, tdfwc and xxtdf, for 2014 through 2019, with a
 * getter and setter for each year. No method reads across years or families, so a caller picks a
 * year by calling that year's accessor.
 */
package com.example.sxzd.Model;

public class fenmingzhuanhuan_model {
    //投档分位次
    private String tdfwc2014="";
    /**
     * Every field starts as an empty string rather than null, so a year that is never set reads as
     * "". A setter can still store null.
     */
    private String tdfwc2015="";
    private String tdfwc2016="";
    private String tdfwc2017="";
    private String tdfwc2018="";
    private String tdfwc2019="";

    /**
     * The xxtdf fields mirror the tdfwc ones year for year, six in each family. Adding a year
     * means adding a field and an accessor pair in both families.
     */
    private String xxtdf2014="";
    private String xxtdf2015="";
    private String xxtdf2016="";
    private String xxtdf2017="";
    private String xxtdf2018="";
    private String xxtdf2019="";

    //投档分位次
    public String getTdfwc2014() {
        return tdfwc2014;
    }
    public void setTdfwc2014(String tdfwc2014) {
        this.tdfwc2014 = tdfwc2014;
    }
    public String getTdfwc2015() {
        return tdfwc2015;
    }
    public void setTdfwc2015(String tdfwc2015) {
        this.tdfwc2015 = tdfwc2015;
    }
    public String getTdfwc2016() {
        return tdfwc2016;
    }
    public void setTdfwc2016(String tdfwc2016) {
        this.tdfwc2016 = tdfwc2016;
    }
    public String getTdfwc2017() {
        return tdfwc2017;
    }
    public void setTdfwc2017(String tdfwc2017) {
        this.tdfwc2017 = tdfwc2017;
    }
    public String getXxtdf2014() {
        return xxtdf2014;
    }
    public void setXxtdf2014(String xxtdf2014) {
        this.xxtdf2014 = xxtdf2014;
    }
    public String getXxtdf2015() {
        return xxtdf2015;
    }
    public void setXxtdf2015(String xxtdf2015) {
        this.xxtdf2015 = xxtdf2015;
    }
    public String getXxtdf2016() {
        return xxtdf2016;
    }
    public void setXxtdf2016(String xxtdf2016) {
        this.xxtdf2016 = xxtdf2016;
    }
    public String getXxtdf2017() {
        return xxtdf2017;
    }
    public void setXxtdf2017(String xxtdf2017) {
        this.xxtdf2017 = xxtdf2017;
    }
    //18 19
    public String getTdfwc2018() {
        return tdfwc2018;
    }
    public void setTdfwc2018(String tdfwc2018) {
        this.tdfwc2018 = tdfwc2018;
    }
    /**
     * The 2018 and 2019 accessors sit after the 2014 to 2017 block rather than in year order, and
     * behave the same as the others.
     */
    public String getXxtdf2018() {
        return xxtdf2018;
    }
    public void setXxtdf2018(String xxtdf2018) {
        this.xxtdf2018 = xxtdf2018;
    }
    public String getTdfwc2019() {
        return tdfwc2019;
    }
    public void setTdfwc2019(String tdfwc2019) {
        this.tdfwc2019 = tdfwc2019;
    }
    public String getXxtdf2019() {
        return xxtdf2019;
    }
    public void setXxtdf2019(String xxtdf2019) {
        this.xxtdf2019 = xxtdf2019;
    }
}
