/*
 * Mutable String bean for one question record. Each field has a getter and setter that store and
 * return the value unchanged, and every field is null until set. Its tpid_1 to tpid_5 and isexpend
 * fields share names with cuotibenModel, but no method links the two classes.
 */
package com.example.sxzd.Model;

public class tikudatiModel {
    private String id;
    /**
     * tpid_1 to tpid_5 are parallel fields with no array form, so code that uses all of them must
     * call each accessor by name.
     */
    private String tpid_1;
    private String tpid_2;
    private String tpid_3;
    private String tpid_4;
    private String tpid_5;
    private String typeid;
    private String title;
    /**
     * quession_A to quession_D are four parallel fields with no list form. Code that walks them
     * calls each getter by name, and a fifth would need a new field and accessor pair.
     */
    private String quession_A;
    private String quession_B;
    private String quession_C;
    private String quession_D;
    /**
     * answer and mydaan are separate fields, and nothing in the class compares or links them.
     */
    private String answer;
    private String asinfo;
    private String leve;
    private String source;
    private String titype;
    /**
     * iscollect and isexpend are typed String, so tests on them compare text and must allow for
     * null.
     */
    private String iscollect;
    private String mydaan;
    private String isexpend;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getTpid_1() {
        return tpid_1;
    }

    public void setTpid_1(String tpid_1) {
        this.tpid_1 = tpid_1;
    }

    public String getTpid_2() {
        return tpid_2;
    }

    public void setTpid_2(String tpid_2) {
        this.tpid_2 = tpid_2;
    }

    public String getTpid_3() {
        return tpid_3;
    }

    public void setTpid_3(String tpid_3) {
        this.tpid_3 = tpid_3;
    }

    public String getTpid_4() {
        return tpid_4;
    }

    public void setTpid_4(String tpid_4) {
        this.tpid_4 = tpid_4;
    }

    public String getTpid_5() {
        return tpid_5;
    }

    public void setTpid_5(String tpid_5) {
        this.tpid_5 = tpid_5;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The getter and setter names keep the field spelling, so the JavaBeans property name is
     * quession_A as well.
     */
    public String getQuession_A() {
        return quession_A;
    }

    public void setQuession_A(String quession_A) {
        this.quession_A = quession_A;
    }

    public String getQuession_B() {
        return quession_B;
    }

    public void setQuession_B(String quession_B) {
        this.quession_B = quession_B;
    }

    public String getQuession_C() {
        return quession_C;
    }

    public void setQuession_C(String quession_C) {
        this.quession_C = quession_C;
    }

    public String getQuession_D() {
        return quession_D;
    }

    public void setQuession_D(String quession_D) {
        this.quession_D = quession_D;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAsinfo() {
        return asinfo;
    }

    public void setAsinfo(String asinfo) {
        this.asinfo = asinfo;
    }

    public String getLeve() {
        return leve;
    }

    public void setLeve(String leve) {
        this.leve = leve;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitype() {
        return titype;
    }

    public void setTitype(String titype) {
        this.titype = titype;
    }

    public String getIscollect() {
        return iscollect;
    }

    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }

    public String getMydaan() {
        return mydaan;
    }

    public void setMydaan(String mydaan) {
        this.mydaan = mydaan;
    }

    public String getIsexpend() {
        return isexpend;
    }

    public void setIsexpend(String isexpend) {
        this.isexpend = isexpend;
    }
}
