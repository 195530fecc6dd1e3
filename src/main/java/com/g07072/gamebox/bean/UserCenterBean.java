/*
 * Read-only string fields id, home_bg, good, online_day and game_num; even count-like values are
 * strings, so callers parse them before doing arithmetic.
 */
package com.g07072.gamebox.bean;

public class UserCenterBean {
    private String id;
    private String home_bg;
    private String good;
    private String online_day;
    private String game_num;

    public String getId() {
        return id;
    }

    public String getHome_bg() {
        return home_bg;
    }

    public String getGood() {
        return good;
    }

    public String getOnline_day() {
        return online_day;
    }

    public String getGame_num() {
        return game_num;
    }
}
