/*
 * Holds three strings, id, info and name, each with a plain getter and setter; nothing is checked
 * or converted, so any of them may be null.
 */
package com.example.sxzd.Model;

public class ziyuankumuluModel {

    private String id;
    private String info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
