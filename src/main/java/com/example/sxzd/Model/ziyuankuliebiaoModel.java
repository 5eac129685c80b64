/*
 * Keeps one resource-list entry as text values for names, file details, paths and counters, all
 * behind getter and setter pairs. Values are stored and returned exactly as given, with no
 * parsing, defaults or cross-field checks, so each reads null until set. Counters and sizes stay
 * strings, which leaves arithmetic and formatting to callers.
 */
package com.example.sxzd.Model;

public class ziyuankuliebiaoModel {
    private String id;//id
    private String subject_name;//科目名
    private String version_name;//版本名
    private String textbook_name;//教材名
    private String document_type_name;//文件类型名

    private String book_node_name;//节点
    /**
     * name and suffix_type are stored separately, and the class never derives one from the other.
     * They can disagree if only one is set.
     */
    private String name;//带后缀的name
    private String suffix_type;//文件类型后缀
    /**
     * dpath and fpath are independent strings; either may be null while the other is set.
     */
    private String dpath;//路径
    private String fpath;

    /**
     * size is text, so its unit and format are whatever the setter was given; nothing here
     * converts it.
     */
    private String size;//大小
    /**
     * hits and dlhits are strings. Increasing one means parsing it, adding to it and setting it
     * back, and nothing in this class does that.
     */
    private String hits;//浏览次数
    private String dlhits;//下载次数
    private String iscollect;//是否收藏
    /**
     * document_type_id and document_type_name are set independently; nothing checks that the name
     * matches the id.
     */
    private String document_type_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getTextbook_name() {
        return textbook_name;
    }

    public void setTextbook_name(String textbook_name) {
        this.textbook_name = textbook_name;
    }

    public String getDocument_type_name() {
        return document_type_name;
    }

    public void setDocument_type_name(String document_type_name) {
        this.document_type_name = document_type_name;
    }

    public String getBook_node_name() {
        return book_node_name;
    }

    public void setBook_node_name(String book_node_name) {
        this.book_node_name = book_node_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSuffix_type() {
        return suffix_type;
    }

    public void setSuffix_type(String suffix_type) {
        this.suffix_type = suffix_type;
    }

    public String getDpath() {
        return dpath;
    }

    public void setDpath(String dpath) {
        this.dpath = dpath;
    }

    public String getFpath() {
        return fpath;
    }

    public void setFpath(String fpath) {
        this.fpath = fpath;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getDlhits() {
        return dlhits;
    }

    public void setDlhits(String dlhits) {
        this.dlhits = dlhits;
    }

    public String getIscollect() {
        return iscollect;
    }

    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }

    public String getDocument_type_id() {
        return document_type_id;
    }

    public void setDocument_type_id(String document_type_id) {
        this.document_type_id = document_type_id;
    }
}
