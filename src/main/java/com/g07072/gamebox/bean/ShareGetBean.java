/*
 * Read-only share content parsed from a reply. imageUrl and url are plain strings, and no field
 * has a setter.
 */
package com.g07072.gamebox.bean;

/**
 * What a share shows: title, text, picture and the link it opens.
 */
public class ShareGetBean {
    private String title;
    private String text;
    private String imageUrl;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
