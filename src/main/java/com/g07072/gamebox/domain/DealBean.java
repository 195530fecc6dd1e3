/*
 * Models one page of trade listings in three levels. The outer object holds the status string a
 * and the page c. c holds the page counters and a list of listing rows, and each row links to its
 * seller through SellUserBean.Item. Nothing in these classes assigns a field, so each getter
 * returns null or 0 until the value is filled from outside.
 */
package com.g07072.gamebox.domain;

import com.g07072.gamebox.bean.SellUserBean;

import java.util.List;

/**
 * One page of trade listings in the older {a, b, c} reply: a is "1" on success, c the page.
 */
public class DealBean {
    private String a;
    private CBean c;

    public String getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        /**
         * The page counters are ints, so a value that was never set reads 0, which cannot be told
         * apart from a real 0.
         */
        private int now_page;
        private int total_page;
        private List<ListsBean> lists;

        public int getNow_page() {
            return now_page;
        }

        public int getTotal_page() {
            return total_page;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            private String id;
            private String gamename;
            private String server;
            private String title;
            private String prices;
            private String pic1;
            /**
             * status is an int here, unlike the string status of the user's own listings in
             * DealRecordBean, so compare it numerically.
             */
            private int status;
            private long time;
            private long pay_time;
            private SellUserBean.Item userInfo;

            public String getId() {
                return id;
            }

            public String getGamename() {
                return gamename;
            }

            public String getServer() {
                return server;
            }

            public String getTitle() {
                return title;
            }

            public String getPrices() {
                return prices;
            }

            public String getPic1() {
                return pic1;
            }

            public int getStatus() {
                return status;
            }

            public long getTime() {
                return time;
            }

            public long getPay_time() {
                return pay_time;
            }

            public SellUserBean.Item getUserInfo() {
                return userInfo;
            }
        }
    }
}
