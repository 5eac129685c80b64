package com.example.sxzd.Model;

public class weiclass_listOne_model {

    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
