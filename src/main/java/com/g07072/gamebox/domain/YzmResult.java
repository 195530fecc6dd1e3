/*
 * Holds a two-string server reply, a status flag and a message, exposed read-only through getA and
 * getB.
 */
package com.g07072.gamebox.domain;

/**
 * The older short reply (SMS code sent, password or nickname changed): a is "1" on success, b the
 * message.
 */
public class YzmResult {
    private String a;
    private String b;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
