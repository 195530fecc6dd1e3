/*
 * Holds the four parts of one channel entry as separate strings, each with a getter and setter.
 * The code that splits an entry fills them one by one.
 */
package com.g07072.gamebox.bean;

/**
 * One promotion channel entry of the package: platform-channel-appId-appName.
 */
public class TgBean {
    private String platform;
    private String channelStr;
    private String appId;
    private String appName;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getChannelStr() {
        return channelStr;
    }

    public void setChannelStr(String channelStr) {
        this.channelStr = channelStr;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
