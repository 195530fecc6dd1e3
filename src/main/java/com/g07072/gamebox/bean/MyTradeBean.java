/*
 * Holds a list of trade records. Each record is a flat set of strings and long timestamps, plus a
 * nested SellUserBean.Item for user data. Fields are private and only read through getters, and
 * nothing in the file sets them. Every value therefore comes from whatever fills the object from
 * outside, and any field left unset reads as null, or as 0 for the longs.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;

public class MyTradeBean {
    private ArrayList<Item> list;

    public ArrayList<Item> getList() {
        return list;
    }

    public static class Item{

        private String id;  //交易记录ID
        private String gid;

        private String status;  //交易状态
        /**
         * Like the other long timestamps here, it reads as 0 when never set, while the String
         * fields read as null.
         */
        private long pay_time;  //交易完成时间
        private String gamename;    //游戏名
        /**
         * prices and old_prices are Strings, so any arithmetic or comparison on them needs parsing
         * by the caller first.
         */
        private String prices;  //发布者出售价格
        private long time;  //交易创建时间
        private String server;  //区服
        private String title;   //发布者发布标题
        private long auditing_time; //交易通过时间
        private String auditing_remark; //交易异常原因
        private String old_prices;  //原价
        private String xiaohao;
        private String type;
        private String pic1;
        private SellUserBean.Item userInfo;

        public SellUserBean.Item getUserInfo() {
            return userInfo;
        }

        public String getGid() {
            return gid;
        }

        public long getPay_time() {
            return pay_time;
        }

        public String getAuditing_remark() {
            return auditing_remark;
        }

        public String getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPrices() {
            return prices;
        }

        public String getTitle() {
            return title;
        }

        public long getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }

        public String getServer() {
            return server;
        }

        public long getAuditing_time() {
            return auditing_time;
        }

        public String getOld_prices() {
            return old_prices;
        }

        public String getXiaohao() {
            return xiaohao;
        }

        public String getType() {
            return type;
        }

        public String getPic1() {
            return pic1;
        }
    }
}
