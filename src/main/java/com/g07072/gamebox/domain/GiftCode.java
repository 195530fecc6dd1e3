/*
 * Holds the gift claim reply: int status a, message b, and a body c whose only field is the code
 * string, which is null until set.
 */
package com.g07072.gamebox.domain;

/**
 * The answer to claiming a gift: c.code is the code handed to the user.
 */
public class GiftCode {
    private int a;
    private String b;
    private CBean c;

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
