package com.example.sxzd.Model;

/**
 * One lesson in a course's list. The entries come from the "info" array of a course reply (69,
 * 81); a lecture reply (107) is parsed into one entry as a whole, picking up its own id and title.
 */
public class xuekejiaocai_video2_model {

    /**
     * The lesson's id, sent back with sendID to load that lesson (request 70 or 82).
     */
    private String id;
    private String title;//标题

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
}
