/*
 * Carries seven String fields behind plain getter and setter pairs. None is validated, converted
 * or tied to another, and unset ones read back as null.
 */
package com.example.sxzd.Model;

public class shitikumodel1 {

    private String id;
    private String info;
    /**
     * A String rather than a boolean, so any text may be stored here.
     */
    private String isexpend;
    /**
     * Kept as text with no range or numeric check.
     */
    private String level;
    private String name;
    private String stu;
    /**
     * Also plain text. Any numeric use needs parsing by the reader.
     */
    private String zql;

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

    public String getIsexpend() {
        return isexpend;
    }

    public void setIsexpend(String isexpend) {
        this.isexpend = isexpend;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStu() {
        return stu;
    }

    public void setStu(String stu) {
        this.stu = stu;
    }

    public String getZql() {
        return zql;
    }

    public void setZql(String zql) {
        this.zql = zql;
    }
}
