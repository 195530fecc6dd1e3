/*
 * Holds the recent-winners list: an int status, a message, and in c a list of winners. Each winner
 * has a phone, a user name and the prize text.
 */
package com.g07072.gamebox.domain;

import java.util.List;

/**
 * The latest winners of the lottery (lottery/luckyLogs): a 1 on success.
 */
public class CoinWinRecordResult {
    /**
     * Parsed as an int, like the user's own prize records and unlike the draw replies, which keep
     * it as a string.
     */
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
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            /**
             * Both tel and username are passed on exactly as received, so any shortening or
             * masking for display happens elsewhere.
             */
            private String tel;
            private String username;
            private String lottery_log_cont;

            public String getTel() {
                return tel;
            }

            public String getUsername() {
                return username;
            }

            public String getLottery_log_cont() {
                return lottery_log_cont;
            }
        }
    }
}
