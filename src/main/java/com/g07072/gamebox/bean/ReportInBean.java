/*
 * Filled through setters before sending. content is one list of strings, so reasons and picture
 * addresses travel in the same field. type and uid are plain strings set by the caller.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;

/**
 * A report of a post or comment: tid the reported item, content the reasons or pictures.
 */
public class ReportInBean {
    private String tid;
    private String uid;
    private ArrayList<String> content;
    private String type;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public ArrayList<String> getContent() {
        return content;
    }

    public void setContent(ArrayList<String> content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
