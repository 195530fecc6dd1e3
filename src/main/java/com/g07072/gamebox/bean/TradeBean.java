/*
 * Each listing carries game, server, prices, status, time, pictures and an optional target user.
 * The numbers are boxed (Double, Integer, Long), so any of them is null when the reply leaves it
 * out. Check for null before unboxing.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;

/**
 * One page of trade listings (Trade/dataList) or of the user's own trades (Trade/myList).
 */
public class TradeBean {
    private ArrayList<Item> list;

    public ArrayList<Item> getList() {
        return list;
    }

    public static class Item {
        private String id;
        private String title;
        private String gamename;
        private String game_image;
        private String server;
        private Double prices;
        private Double total_money;
        /**
         * status is an Integer, so check for null before comparing. == on two Integer objects
         * compares identity, not value.
         */
        private Integer status;
        private Long time;
        private String auditing_remark;
        private ArrayList<String> images;
        /**
         * Reuses SellUserBean.Item, and stays null when the reply has no such object.
         */
        private SellUserBean.Item for_user;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGame_image() {
            return game_image;
        }

        public String getServer() {
            return server;
        }

        public Double getPrices() {
            return prices;
        }

        public Double getTotal_money() {
            return total_money;
        }

        public Integer getStatus() {
            return status;
        }

        public Long getTime() {
            return time;
        }

        public String getAuditing_remark() {
            return auditing_remark;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public SellUserBean.Item getFor_user() {
            return for_user;
        }
    }
}
