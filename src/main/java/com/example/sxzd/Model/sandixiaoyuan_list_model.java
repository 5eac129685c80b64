/*
 * Holds three String values, img, school and url, with direct getters and setters and no checks.
 */
package com.example.sxzd.Model;

public class sandixiaoyuan_list_model {

    private String img;
    private String school;
    /**
     * A plain String. It is not parsed or checked as a URL when set.
     */
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
