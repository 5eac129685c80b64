/*
 * Stores seven independent String fields behind getter and setter pairs. Nothing is validated or
 * derived, and any unset field reads back as null.
 */
package com.example.sxzd.Model;

public class xuekexinjiaocai_list_model {

    private String id;
    private String mid;
    /**
     * Held as text. Any numeric use needs parsing by the reader.
     */
    private String num;
    private String onetitle;
    /**
     * type0 and types are distinct fields. Setting one leaves the other unchanged.
     */
    private String type0;
    private String types;
    /**
     * A plain String with no format check.
     */
    private String vimg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOnetitle() {
        return onetitle;
    }

    public void setOnetitle(String onetitle) {
        this.onetitle = onetitle;
    }

    public String getType0() {
        return type0;
    }

    public void setType0(String type0) {
        this.type0 = type0;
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
}
