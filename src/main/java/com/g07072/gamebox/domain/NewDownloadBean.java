/*
 * Holds the download reply as three strings; testing a below 0 means parsing it, and parsing fails
 * on null or non-numeric text.
 */
package com.g07072.gamebox.domain;

/**
 * A game's download address: a below 0 means refused with text b, else c is the url.
 */
public class NewDownloadBean {
    private String a;
    private String b;
    private String c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }
}
