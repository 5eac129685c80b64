package com.example.sxzd.Model;

public class weiclass_listOne_model {

    private String info;
    private String title;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
