/*
 * Carries one query result row as many text fields, reached only through matching getter and
 * setter pairs that store and return values unchanged. Nothing here parses, defaults or
 * cross-checks a value, so every field reads null until set and numeric-looking values stay
 * strings. Several fields come in pairs, such as a score and an accompanying number. The class
 * keeps no link between the two halves of any pair.
 */
package com.example.sxzd.Model;

public class zhiyuantianbao_chaxun_model {

    /**
     * id and cid are separate strings; setting one never changes the other.
     */
    private String id;//id

    private String cname;
    /**
     * overscore has no relation to the other score fields here; nothing compares it with them or
     * derives it from them.
     */
    private String overscore;
    /**
     * location_provincename and provincename are distinct fields with distinct accessors. The
     * underscore carries into getLocation_provincename and setLocation_provincename, so any
     * name-based mapping sees the property as location_provincename.
     */
    private String location_provincename;
    private String cid;//id
    private String professionname;//标题
    private String mkx2;
    /**
     * lowscorenum and lowscore are independent; updating one leaves the other as it was.
     */
    private String lowscorenum;
    private String xuefei;
    /**
     * Scores are text, so compareTo orders them by characters: "98" sorts after "100" because '9'
     * is greater than '1'. Parse them before comparing.
     */
    private String lowscore;
    private String professionnum;
    /**
     * hasfav is a string, not a boolean. Any marker value is stored verbatim and has to be
     * compared as text.
     */
    private String hasfav;
    private String beizhu;//备注
    private String juniorcollege;

    /**
     * averagescore and averagescorenum are another independent pair, with no consistency check
     * between them.
     */
    private String averagescore;
    private String averagescorenum;
    private String tdfmc;
    private String batch;
    /**
     * totalnums is text, so adding counts requires parsing. A null or empty value makes
     * Integer.parseInt throw NumberFormatException.
     */
    private String totalnums;
    private String xxtdf;
    private String year;
    private String provincename;
    private String subject;
    /**
     * cnametype and cname are stored separately; nothing here keeps them in agreement.
     */
    private String cnametype;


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

    public String getTdfmc() {
        return tdfmc;
    }

    public void setTdfmc(String tdfmc) {
        this.tdfmc = tdfmc;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getJuniorcollege() {
        return juniorcollege;
    }

    public void setJuniorcollege(String juniorcollege) {
        this.juniorcollege = juniorcollege;
    }

    public String getTotalnums() {
        return totalnums;
    }

    public void setTotalnums(String totalnums) {
        this.totalnums = totalnums;
    }

    public String getOverscore() {
        return overscore;
    }

    public void setOverscore(String overscore) {
        this.overscore = overscore;
    }

    public String getXxtdf() {
        return xxtdf;
    }

    public void setXxtdf(String xxtdf) {
        this.xxtdf = xxtdf;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getLocation_provincename() {
        return location_provincename;
    }

    public void setLocation_provincename(String location_provincename) {
        this.location_provincename = location_provincename;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getProfessionname() {
        return professionname;
    }

    public void setProfessionname(String professionname) {
        this.professionname = professionname;
    }

    public String getMkx2() {
        return mkx2;
    }

    public void setMkx2(String mkx2) {
        this.mkx2 = mkx2;
    }

    public String getLowscorenum() {
        return lowscorenum;
    }

    public void setLowscorenum(String lowscorenum) {
        this.lowscorenum = lowscorenum;
    }

    public String getLowscore() {
        return lowscore;
    }

    public void setLowscore(String lowscore) {
        this.lowscore = lowscore;
    }

    public String getProfessionnum() {
        return professionnum;
    }

    public void setProfessionnum(String professionnum) {
        this.professionnum = professionnum;
    }

    public String getHasfav() {
        return hasfav;
    }

    public void setHasfav(String hasfav) {
        this.hasfav = hasfav;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public String getXuefei() {
        return xuefei;
    }

    public void setXuefei(String xuefei) {
        this.xuefei = xuefei;
    }

    public String getCnametype() {
        return cnametype;
    }

    public void setCnametype(String cnametype) {
        this.cnametype = cnametype;
    }
}
