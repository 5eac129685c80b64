/*
 * Holds one record of twenty-five values, mixing int and String fields, each reachable only
 * through its own getter and setter. The class declares no constructor, does no validation and
 * derives no values: every setter stores its argument as given and every getter hands back the
 * current field. String fields read null and int fields read 0 until they are set.
 */
package com.example.sxzd.Model;

public class RLoginResult {

    private String avater;
    /**
     * One of four int fields, with id, level and provinceid; because an int cannot be null, a
     * value of 0 here cannot tell an unset field from a stored 0.
     */
    private int cardtype;
    private String cityname;
    private String classname;
    private String districtname;
    private String grade;
    private String householder;
    private String householdertel;
    /**
     * id is an int while schoolid further down is a String, so the two are stored and compared
     * differently, and changing either type changes every caller of its getter and setter.
     */
    private int id;
    /**
     * level and levelname are separate fields that no code here keeps in step; setting one leaves
     * the other as it was.
     */
    private int level;
    private String levelname;
    /**
     * Held as an ordinary String field and returned unchanged by getPassword, like every other
     * value in this class.
     */
    private String password;
    /**
     * provinceid and provincename are set independently; nothing here keeps them consistent with
     * each other.
     */
    private int provinceid;
    private String provincename;
    private String realname;
    private String schoolid;
    private String schoolname;
    private String sex;
    private String ssocode;
    private String subject;
    private String sxkemu;
    private String telphone;
    private String totime;
    private String username;
    private String zxkemu;

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public int getCardtype() {
        return cardtype;
    }

    public void setCardtype(int cardtype) {
        this.cardtype = cardtype;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getDistrictname() {
        return districtname;
    }

    public void setDistrictname(String districtname) {
        this.districtname = districtname;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getHouseholder() {
        return householder;
    }

    public void setHouseholder(String householder) {
        this.householder = householder;
    }

    public String getHouseholdertel() {
        return householdertel;
    }

    public void setHouseholdertel(String householdertel) {
        this.householdertel = householdertel;
    }

    /**
     * Returns the primitive id, so a caller never gets null here, only 0 when no id was set.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(int provinceid) {
        this.provinceid = provinceid;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSsocode() {
        return ssocode;
    }

    public void setSsocode(String ssocode) {
        this.ssocode = ssocode;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSxkemu() {
        return sxkemu;
    }

    public void setSxkemu(String sxkemu) {
        this.sxkemu = sxkemu;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    /**
     * Stored as a String, so any ordering or arithmetic on it needs parsing elsewhere.
     */
    public String getTotime() {
        return totime;
    }

    public void setTotime(String totime) {
        this.totime = totime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getZxkemu() {
        return zxkemu;
    }

    public void setZxkemu(String zxkemu) {
        this.zxkemu = zxkemu;
    }
}
