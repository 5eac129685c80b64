/*
 * Carries one list entry as six text values behind matching getter and setter pairs. Each value
 * comes back exactly as it was set, with no validation or defaults.
 */
package com.example.sxzd.Model;

public class weiclass_list_detail_model {
    private String id;
    private String title;//标题
    private String teacherpic;//老师图片
    private String teacher;//老师名字
    /**
     * videoid and themeid are stored apart from id and from each other. Nothing here relates them,
     * so setting one leaves the others unchanged.
     */
    private String videoid;//id
    private String themeid;//id

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacherpic() {
        return teacherpic;
    }

    public void setTeacherpic(String teacherpic) {
        this.teacherpic = teacherpic;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getThemeid() {
        return themeid;
    }

    public void setThemeid(String themeid) {
        this.themeid = themeid;
    }
}
