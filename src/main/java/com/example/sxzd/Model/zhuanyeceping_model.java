/*
 * Stores five String fields, answer1, answer1rs, answer2, answer2rs and title, with plain getters
 * and setters and no checks.
 */
package com.example.sxzd.Model;

public class zhuanyeceping_model {

    private String answer1;
    /**
     * Paired with answer1 only by name. Nothing ties the two values together, and both are plain
     * text.
     */
    private String answer1rs;
    private String answer2;
    /**
     * Like answer1rs, it is text with no numeric check, set independently of answer2.
     */
    private String answer2rs;
    private String title;

    public String getAnswer1() {
        return answer1;
    }

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    public String getAnswer1rs() {
        return answer1rs;
    }

    public void setAnswer1rs(String answer1rs) {
        this.answer1rs = answer1rs;
    }

    public String getAnswer2() {
        return answer2;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    public String getAnswer2rs() {
        return answer2rs;
    }

    public void setAnswer2rs(String answer2rs) {
        this.answer2rs = answer2rs;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
