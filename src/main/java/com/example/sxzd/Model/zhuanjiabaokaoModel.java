/*
 * Holds four String values, id, teacher, title and types, each stored and returned unchanged
 * through its setter and getter.
 */
package com.example.sxzd.Model;

public class zhuanjiabaokaoModel {

    private String id;
    private String teacher;
    private String title;
    /**
     * Plain text, with no set of allowed values enforced.
     */
    private String types;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }
}
