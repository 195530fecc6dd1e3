/*
 * Read-only fields of the card: the listing id, picture, game, server and title. There are no
 * setters, so the values come only from parsing.
 */
package com.g07072.gamebox.bean;

/** The "data" of a forUserTrade chat card: a sub-account put up for sale to one user. */
public class ForUserBean {
    private String id;
    private String pic;
    private String gamename;
    private String server;
    private String title;

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getGamename() {
        return gamename;
    }

    public String getServer() {
        return server;
    }

    public String getTitle() {
        return title;
    }
}
