/*
 * Stores five String fields, addtime, id, img, isselect and xkid, each with a getter and setter
 * that neither validate nor convert the value.
 */
package com.example.sxzd.Model;

public class paisoujilulistModel {

    private String addtime;
    private String id;
    private String img;
    /**
     * A String, not a boolean. Whatever text is set is returned as is, and it is null until set.
     */
    private String isselect;
    /**
     * Independent of id; nothing here relates the two.
     */
    private String xkid;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIsselect() {
        return isselect;
    }

    public void setIsselect(String isselect) {
        this.isselect = isselect;
    }

    public String getXkid() {
        return xkid;
    }

    public void setXkid(String xkid) {
        this.xkid = xkid;
    }
}
