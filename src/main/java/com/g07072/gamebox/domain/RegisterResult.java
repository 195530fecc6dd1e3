/*
 * Models the older register reply with int status a, message b, and a body c that holds the new
 * id, a cpsId and the too_many marker.
 */
package com.g07072.gamebox.domain;

/**
 * The older register reply: a is 1 on success and -1 on refusal, b the message, c the new user
 * (or too_many == 1 when this device already holds too many accounts).
 */
public class RegisterResult {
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
        private String id;
        private String cpsId;
        /**
         * too_many is an int that reads 0 when never set, so only the value 1 marks the too-many
         * case.
         */
        private int too_many;

        public String getId() {
            return id;
        }

        public String getCpsId() {
            return cpsId;
        }

        public int getToo_many() {
            return too_many;
        }
    }
}
