/*
 * Pairs cate_id with cate_name as Strings through plain accessors; nothing keeps the two
 * consistent, and each is null until set.
 */
package com.example.sxzd.Model;

public class help_one_model {

    private String cate_id;
    private String cate_name;

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }
}
