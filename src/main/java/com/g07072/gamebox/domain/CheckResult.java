/*
 * Maps the real-name check reply: the status and message as strings, and the nested name and ID
 * card number. Every field is read only through its getter.
 */
package com.g07072.gamebox.domain;

/**
 * The older real-name reply: a is "1" when the user is verified (or the check passed), b the
 * message, c the stored name and ID card number.
 */
public class CheckResult {
    private String a;
    private String b;
    private CBean c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public CBean getC() {
        return c;
    }

    /**
     * Both values are the stored strings exactly as received. Nothing here masks or validates
     * them.
     */
    public static class CBean {
        private String realname;
        private String id_card;

        public String getRealname() {
            return realname;
        }

        public String getId_card() {
            return id_card;
        }
    }
}
