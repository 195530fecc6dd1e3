/*
 * Each row carries two ids: id for the listing and bargainid for the bargain on it. Code acting on
 * the bargain itself must pass bargainid, not id. The other fields describe the listing: game,
 * title, prices, server and pictures.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;

/**
 * One page of the user's bargains (Trade/bargainList): each row is a listing with the bargain on it.
 */
public class ReduceAboutBean {
    private ArrayList<Item> list;

    public ArrayList<Item> getList() {
        return list;
    }

    public static class Item {
        private String id;
        private String bargainid;
        /**
         * time is a boxed Long and is null when the reply leaves it out, so unboxing needs a null
         * check first.
         */
        private Long time;
        private String game_image;
        private String gamename;
        private String title;
        private String prices;
        private String server;
        private String total_money;
        private ArrayList<String> images;
        /**
         * bargain_status is a string code, so compare it as text, not as a number.
         */
        private String bargain_status;

        public String getId() {
            return id;
        }

        public String getBargainid() {
            return bargainid;
        }

        public Long getTime() {
            return time;
        }

        public String getGame_image() {
            return game_image;
        }

        public String getGamename() {
            return gamename;
        }

        public String getTitle() {
            return title;
        }

        public String getPrices() {
            return prices;
        }

        public String getServer() {
            return server;
        }

        public String getTotal_money() {
            return total_money;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public String getBargain_status() {
            return bargain_status;
        }
    }
}
