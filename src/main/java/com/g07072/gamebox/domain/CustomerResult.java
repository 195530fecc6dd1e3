/*
 * Holds the support contact reply as two plain strings, read only through getters.
 */
package com.g07072.gamebox.domain;

/**
 * The support contact: a is "1" on success, qq the support QQ number.
 */
public class CustomerResult {
    private String a;
    private String qq;

    public String getA() {
        return a;
    }

    public String getQq() {
        return qq;
    }
}
