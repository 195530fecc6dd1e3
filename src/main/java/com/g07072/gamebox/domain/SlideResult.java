/*
 * Holds one banner as flat fields with no status wrapper. type is text compared against "1", while
 * isLogin is an int that reads 0 when never set, which is not the login-needed value 1.
 */
package com.g07072.gamebox.domain;

/**
 * One banner: type "1" opens slide_url in a web page, otherwise the game gid; isLogin 1 needs a
 * logged-in user.
 */
public class SlideResult {
    private String slide_pic;
    private String slide_url;
    private String type;
    private String gid;
    private int isLogin;

    public String getSlide_pic() {
        return slide_pic;
    }

    public String getSlide_url() {
        return slide_url;
    }

    public String getType() {
        return type;
    }

    public String getGid() {
        return gid;
    }

    public int getIsLogin() {
        return isLogin;
    }
}
