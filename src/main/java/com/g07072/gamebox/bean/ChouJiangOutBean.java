/*
 * Pairs an int type with a url string, both getter-only.
 */
package com.g07072.gamebox.bean;

public class ChouJiangOutBean {
    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
