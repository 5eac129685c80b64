/*
 * Holds two String values, id and name, stored and returned unchanged.
 */
package com.example.sxzd.Model;

public class xuekepaiming_two_model {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
