/*
 * Holds three String values, classname, grade and id, behind plain accessors with no checks; grade
 * is text, so numeric ordering of grades requires parsing first.
 */
package com.example.sxzd.Model;

public class banjiModel {

    private String classname;
    private String grade;
    private String id;

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
