/*
 * Stores six String fields, grade, id, nums, picture, subject and title, through getter and setter
 * pairs that only assign and return.
 */
package com.example.sxzd.Model;

public class weiclass_list_model {

    /**
     * A String, so no range or numeric check applies when it is set.
     */
    private String grade;
    private String id;
    /**
     * Kept as text. Any arithmetic on it needs parsing by the reader.
     */
    private String nums;
    private String picture;
    private String subject;
    private String title;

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

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
