/*
 * Holds four String values, addtime, id, pdfpath and title, each with a getter and setter and no
 * validation.
 */
package com.example.sxzd.Model;

public class shijuan_list_model {

    private String addtime;
    private String id;
    /**
     * Stored exactly as given. No path or format check is made.
     */
    private String pdfpath;
    private String title;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPdfpath() {
        return pdfpath;
    }

    public void setPdfpath(String pdfpath) {
        this.pdfpath = pdfpath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
