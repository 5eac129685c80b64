/*
 * Holds four String values, addtime, hittimes, pdfname and pdfpath, each set and read directly
 * with no validation.
 */
package com.example.sxzd.Model;

public class jiuyelistModel {

    private String addtime;
    private String hittimes;
    /**
     * pdfname and pdfpath are separate fields. Setting one does not update or check the other.
     */
    private String pdfname;
    private String pdfpath;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getHittimes() {
        return hittimes;
    }

    public void setHittimes(String hittimes) {
        this.hittimes = hittimes;
    }

    public String getPdfname() {
        return pdfname;
    }

    public void setPdfname(String pdfname) {
        this.pdfname = pdfname;
    }

    public String getPdfpath() {
        return pdfpath;
    }

    public void setPdfpath(String pdfpath) {
        this.pdfpath = pdfpath;
    }
}
