/*
 * Holds one game's id, name and picture, read only through getters.
 */
package com.g07072.gamebox.domain;

/**
 * One game of the "try these too" list on the old game page.
 */
public class ChangeGameResult {
    private String id;
    private String gamename;
    private String pic1;

    public String getId() {
        return id;
    }

    public String getGamename() {
        return gamename;
    }

    public String getPic1() {
        return pic1;
    }
}
