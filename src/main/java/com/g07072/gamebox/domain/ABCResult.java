/*
 * Holds a server reply as four plain strings with getters only. Nothing in the class can set the
 * fields, so they are filled only by reflection-based parsing.
 */
package com.g07072.gamebox.domain;

/**
 * The older server reply: a is the status ("1" or a positive number for success), b the message,
 * c and d the values.
 */
public class ABCResult {
    private String a;
    private String b;
    private String c;
    private String d;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }
}
