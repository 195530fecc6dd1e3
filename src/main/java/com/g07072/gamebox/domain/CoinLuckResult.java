/*
 * Maps the reply to a single draw: a status string, a message, and one CBean describing the prize.
 * Every value is a string, read only through getters.
 */
package com.g07072.gamebox.domain;

/**
 * A single lottery draw (Lottery/doLottery): a "1" on success, b the message, c the prize won.
 */
public class CoinLuckResult {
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
     * id is the prize's place on the wheel (1-10); log_id the draw record a claim names; type
     * "0" claimable, "1" claimed, "2" expired.
     */
    public static class CBean {
        /**
         * A string, so callers must parse it before using it as a wheel position.
         */
        private String id;
        private String log_id;
        private String type;
        private String title;

        public String getId() {
            return id;
        }

        public String getLog_id() {
            return log_id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }
    }
}
