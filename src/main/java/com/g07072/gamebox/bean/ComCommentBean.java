/*
 * Bundles uid, tid, type, pid, content and an image list, all assigned once by the constructor.
 * With no getters or setters, no shown method reads or changes them.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;

public class ComCommentBean {
    private String uid;
    private String tid;
    private String type;
    private String pid;
    private String content;
    private ArrayList<String> image;

    public ComCommentBean(String uid, String tid, String type, String pid, String content, ArrayList<String> image) {
        this.uid = uid;
        this.tid = tid;
        this.type = type;
        this.pid = pid;
        this.content = content;
        this.image = image;
    }
}
