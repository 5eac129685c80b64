/*
 * Holds five String values, id, info, name, nr and tx, each behind a getter and setter pair with
 * no validation, conversion or copying. Every getter returns the last value stored by its setter,
 * or null before that.
 */
package com.example.sxzd.Model;

public class hanjiaxuebaModel {

    private String id;
    private String info;
    private String name;
    private String nr;
    private String tx;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getTx() {
        return tx;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }
}
