/*
 * Holds one page of lottery prize records: an int status, a message, and in c the list of records.
 * Each record carries its log id, state, prize text and time. Only the state has a setter, so a
 * row's state can change in place.
 */
package com.g07072.gamebox.domain;

import java.util.List;

/**
 * One page of the user's own lottery prizes (lottery/logs): a 1 on success.
 */
public class CoinHistoryRecordResult {
    /**
     * Parsed as an int here, while several other lottery replies keep a as a string, so the
     * success test differs between them.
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

        /**
         * type "0" claimable, "1" claimed, "2" expired.
         */
        public static class ListsBean {
            private String log_id;
            private String type;
            private String lottery_log_cont;
            private String lottery_log_time;

            public String getLog_id() {
                return log_id;
            }

            public String getType() {
                return type;
            }

            /**
             * Lets code holding the list change a row's state in place, for example from "0" to
             * "1", without reloading the page.
             */
            public void setType(String type) {
                this.type = type;
            }

            public String getLottery_log_cont() {
                return lottery_log_cont;
            }

            public String getLottery_log_time() {
                return lottery_log_time;
            }
        }
    }
}
