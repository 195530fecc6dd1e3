/*
 * Holds two strings exposed by getA and getB, with no setters.
 */
package com.g07072.gamebox.bean;

public class CommentBean {
    private String a;
    private String b;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
