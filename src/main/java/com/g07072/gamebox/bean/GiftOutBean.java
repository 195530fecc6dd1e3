/*
 * Pairs a type string with a url string, both getter-only.
 */
package com.g07072.gamebox.bean;

public class GiftOutBean {
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
