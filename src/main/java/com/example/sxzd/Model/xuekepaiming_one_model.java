/*
 * Holds two String values, list and name, with plain getters and setters.
 */
package com.example.sxzd.Model;

public class xuekepaiming_one_model {

    /**
     * A single String, not a collection. The class does not split or parse it.
     */
    private String list;
    private String name;

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
