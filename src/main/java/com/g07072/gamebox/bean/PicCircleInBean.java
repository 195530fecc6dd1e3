/*
 * Filled through setters and then serialized, so each field name is a JSON key and renaming one
 * changes what the server receives. There are no getters. A post uses either image or video, and
 * the other stays null unless set.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;

/** The body of a community post (pictures or a video), sent as JSON. */
public class PicCircleInBean {
    private String uid;
    private String gid;
    private String title;
    private String content;
    private ArrayList<String> image;
    private CircleListBean.VideoBean video;
    private String post_type;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(ArrayList<String> image) {
        this.image = image;
    }

    public void setVideo(CircleListBean.VideoBean video) {
        this.video = video;
    }

    public void setPost_type(String post_type) {
        this.post_type = post_type;
    }
}
