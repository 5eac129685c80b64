/*
 * Stores seven String fields through getter and setter pairs that only assign and return. Its
 * fields match xueba_fangfa_tuijian_model's with isjiaru added.
 */
package com.example.sxzd.Model;

public class xueba_list_model {

    private String id;
    /**
     * A String rather than a boolean. Any text may be stored, and it is null until set.
     */
    private String isjiaru;
    private String school;
    private String title;
    /**
     * Kept as free text, with no restriction on its values.
     */
    private String types;
    private String vimg;
    private String xbname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsjiaru() {
        return isjiaru;
    }

    public void setIsjiaru(String isjiaru) {
        this.isjiaru = isjiaru;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getVimg() {
        return vimg;
    }

    public void setVimg(String vimg) {
        this.vimg = vimg;
    }

    public String getXbname() {
        return xbname;
    }

    public void setXbname(String xbname) {
        this.xbname = xbname;
    }
}
