/*
 * Models the older login reply: status a, message b, and the user body c with id, username,
 * nicename, avatar and mobile, all text and null until set.
 */
package com.g07072.gamebox.domain;

/**
 * The older login reply: a is "1" on success, b the message, c the logged-in user.
 */
public class RealLoginResult {
    private String a;
    private String b;
    /**
     * c is null until set, so check a before reading any user field through it.
     */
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

    public static class CBean {
        private String id;
        private String username;
        private String nicename;
        private String avatar;
        private String mobile;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getNicename() {
            return nicename;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
