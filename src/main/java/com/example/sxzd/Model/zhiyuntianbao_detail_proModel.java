/*
 * Stores one detailed row as text values through getter and setter pairs that return exactly what
 * was set. Every field except isxin starts null. isxin starts as "0" from its initializer, so a
 * freshly constructed object reports that value until setIsxin replaces it. No method parses,
 * validates or derives anything, and related fields are kept apart with no link between them.
 */
package com.example.sxzd.Model;

public class zhiyuntianbao_detail_proModel {
    private String id;
    /**
     * averagescore and averagescorenum are set independently; nothing keeps them consistent.
     */
    private String averagescore;
    private String averagescorenum;
    private String batch;
    private String professionnum;//专业编号

    /**
     * Stored as text rather than a boolean, so any test against it must compare strings and handle
     * null.
     */
    private String hasfav;//收藏

    private String year;
    private String juniorcollege;

    private String subject;
    private String totalnums;
    private String xxtdf;//投档分
    private String lowscore;
    /**
     * mkx and mkx2 are two unrelated fields; setting one leaves the other unchanged.
     */
    private String mkx;


    private String professionname;//标题
    /**
     * professionid is kept separate from professionnum and id, and the class does not relate them
     * to each other.
     */
    private String professionid;

    private String lowscorenum;//位次
    private String xuefei;

    /**
     * professionnamex is distinct from professionname. The two can hold different values, and each
     * getter returns only its own.
     */
    private String professionnamex;
    private String cname;

    private String mkx2;
    /**
     * zxkemu, sxkemu and zxask are independent strings with no enforced format. Splitting any
     * separator or list inside them is left to callers.
     */
    private String zxkemu;
    private String sxkemu;
    private String zxask;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAveragescore() {
        return averagescore;
    }

    public void setAveragescore(String averagescore) {
        this.averagescore = averagescore;
    }

    public String getAveragescorenum() {
        return averagescorenum;
    }

    public void setAveragescorenum(String averagescorenum) {
        this.averagescorenum = averagescorenum;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getHasfav() {
        return hasfav;
    }

    public void setHasfav(String hasfav) {
        this.hasfav = hasfav;
    }

    public String getJuniorcollege() {
        return juniorcollege;
    }

    public void setJuniorcollege(String juniorcollege) {
        this.juniorcollege = juniorcollege;
    }

    public String getLowscore() {
        return lowscore;
    }

    public void setLowscore(String lowscore) {
        this.lowscore = lowscore;
    }

    public String getLowscorenum() {
        return lowscorenum;
    }

    public void setLowscorenum(String lowscorenum) {
        this.lowscorenum = lowscorenum;
    }

    public String getProfessionname() {
        return professionname;
    }

    public void setProfessionname(String professionname) {
        this.professionname = professionname;
    }

    public String getProfessionid() {
        return professionid;
    }

    public void setProfessionid(String professionid) {
        this.professionid = professionid;
    }

    public String getProfessionnum() {
        return professionnum;
    }

    public void setProfessionnum(String professionnum) {
        this.professionnum = professionnum;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMkx() {
        return mkx;
    }

    public void setMkx(String mkx) {
        this.mkx = mkx;
    }

    public String getTotalnums() {
        return totalnums;
    }

    public void setTotalnums(String totalnums) {
        this.totalnums = totalnums;
    }

    public String getXxtdf() {
        return xxtdf;
    }

    public void setXxtdf(String xxtdf) {
        this.xxtdf = xxtdf;
    }

    public String getXuefei() {
        return xuefei;
    }

    public void setXuefei(String xuefei) {
        this.xuefei = xuefei;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getMkx2() {
        return mkx2;
    }

    public void setMkx2(String mkx2) {
        this.mkx2 = mkx2;
    }

    public String getProfessionnamex() {
        return professionnamex;
    }

    public void setProfessionnamex(String professionnamex) {
        this.professionnamex = professionnamex;
    }

    public String getZxkemu() {
        return zxkemu;
    }

    public void setZxkemu(String zxkemu) {
        this.zxkemu = zxkemu;
    }

    public String getSxkemu() {
        return sxkemu;
    }

    public void setSxkemu(String sxkemu) {
        this.sxkemu = sxkemu;
    }

    /**
     * The initializer runs only when the object is built through its constructor. A mapper that
     * allocates the object without running the constructor would leave null here instead of "0",
     * and so would a later setIsxin(null).
     */
    private String isxin="0";

    public String getIsxin() {
        return isxin;
    }

    /**
     * Accepts any string, including null; no check limits it to "0" or any other value.
     */
    public void setIsxin(String isxin) {
        this.isxin = isxin;
    }

    public String getZxask() {
        return zxask;
    }

    public void setZxask(String zxask) {
        this.zxask = zxask;
    }
}
