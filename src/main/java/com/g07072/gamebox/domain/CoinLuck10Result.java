/*
 * Maps the reply to a ten-draw request: a status string, a message, and a list of drawn prizes.
 * Each prize is a CBean holding its log id, type and title.
 */
package com.g07072.gamebox.domain;

import java.util.List;

/**
 * Ten lottery draws at once (Lottery/doLottery10): a "1" on success, b the message, c the prizes.
 */
public class CoinLuck10Result {
    private String a;
    private String b;
    /**
     * A list rather than one object, unlike the single-draw reply, so callers walk it to show
     * every prize. It is null when the reply carries none.
     */
    private List<CBean> c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {
        private String log_id;
        private String type;
        private String title;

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
