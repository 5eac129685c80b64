/*
 * Holds four String values, schoolcode, schoolname, subpercent and subranking, each with a direct
 * getter and setter and no checks.
 */
package com.example.sxzd.Model;

public class xuekepaiming_xueke_detail_model {

    private String schoolcode;
    private String schoolname;
    /**
     * Kept as text with no numeric conversion.
     */
    private String subpercent;
    private String subranking;

    public String getSchoolcode() {
        return schoolcode;
    }

    public void setSchoolcode(String schoolcode) {
        this.schoolcode = schoolcode;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public String getSubpercent() {
        return subpercent;
    }

    public void setSubpercent(String subpercent) {
        this.subpercent = subpercent;
    }

    public String getSubranking() {
        return subranking;
    }

    public void setSubranking(String subranking) {
        this.subranking = subranking;
    }
}
