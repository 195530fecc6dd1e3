// Stand-in for the forked TUIKit's VideoShareChatBean: data of a "monmentVideoShare" card message.
package com.tencent.qcloud.tim.uikit.bean;

public class VideoShareChatBean {
    private String monment_id;
    private String game_id;
    private String game_name;
    private String game_icon;
    private String publisher_uid;
    private String publisher_name;
    private String publisher_avatar;
    private String video_url;
    private String video_cover;
    private String content;

    public String getMonment_id() {
        return monment_id;
    }

    public void setMonment_id(String monment_id) {
        this.monment_id = monment_id;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_icon() {
        return game_icon;
    }

    public void setGame_icon(String game_icon) {
        this.game_icon = game_icon;
    }

    public String getPublisher_uid() {
        return publisher_uid;
    }

    public void setPublisher_uid(String publisher_uid) {
        this.publisher_uid = publisher_uid;
    }

    public String getPublisher_name() {
        return publisher_name;
    }

    public void setPublisher_name(String publisher_name) {
        this.publisher_name = publisher_name;
    }

    public String getPublisher_avatar() {
        return publisher_avatar;
    }

    public void setPublisher_avatar(String publisher_avatar) {
        this.publisher_avatar = publisher_avatar;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
