package com.example.sxzd.db;

/**
 * The micro-class filter that WeiclassActivity posts on the default EventBus to its subject
 * pages: cate is the kind ("0" all, "71" 专题, "70" 同步) and grate the grade ("0" all, "1"-"3").
 */
public class DBweiclassBean {

    private String cate;
    private String grate;

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public String getGrate() {
        return grate;
    }

    public void setGrate(String grate) {
        this.grate = grate;
    }
}
