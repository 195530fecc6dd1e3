/*
 * Models the version reply: status a, message b, and c with the version text, download_url,
 * release text and the is_update marker, all strings.
 */
package com.g07072.gamebox.domain;

/**
 * The newest app version: a is "1" on success, b the message, c the version.
 */
public class UpdateResult {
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

    public static class CBean {
        private String version;
        private String download_url;
        private String text;
        /**
         * is_update is text whose values this class does not fix, so compare it as a string and
         * treat null as unset.
         */
        private String is_update;

        public String getVersion() {
            return version;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getText() {
            return text;
        }

        public String getIs_update() {
            return is_update;
        }
    }
}
