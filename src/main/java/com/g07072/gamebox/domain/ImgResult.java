/*
 * Holds the splash reply as three plain strings a, b and c with no nested body; each is null until
 * set.
 */
package com.g07072.gamebox.domain;

/**
 * The splash image: a is "1" when there is one, b its URL, c the game it opens.
 */
public class ImgResult {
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
