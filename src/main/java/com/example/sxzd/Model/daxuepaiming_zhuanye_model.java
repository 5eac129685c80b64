/*
 * Holds three String values, onetype, twotype and xinzi, each set and read through a plain
 * accessor pair; nothing links onetype to twotype, and xinzi is text, so numeric use needs
 * parsing.
 */
package com.example.sxzd.Model;

public class daxuepaiming_zhuanye_model {

    private String onetype;
    private String twotype;
    private String xinzi;

    public String getOnetype() {
        return onetype;
    }

    public void setOnetype(String onetype) {
        this.onetype = onetype;
    }

    public String getTwotype() {
        return twotype;
    }

    public void setTwotype(String twotype) {
        this.twotype = twotype;
    }

    public String getXinzi() {
        return xinzi;
    }

    public void setXinzi(String xinzi) {
        this.xinzi = xinzi;
    }
}
