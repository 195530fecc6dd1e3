/*
 * The constructor sets the slot type and the local path. remoteUrl stays null until setRemoteUrl
 * stores an upload address, so null means no address has been stored yet.
 */
package com.g07072.gamebox.bean;

/**
 * A picture slot of a form: type -1 is the "add" slot, else imgPath is a local picture and remoteUrl its uploaded address.
 */
public class ImageBean {
    private int type;
    private String imgPath;
    private String remoteUrl;

    public ImageBean(int type, String imgPath) {
        this.type = type;
        this.imgPath = imgPath;
    }

    public int getType() {
        return type;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }
}
