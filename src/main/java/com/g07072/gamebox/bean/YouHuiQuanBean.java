/*
 * Holds one page of coupons. id, gamename, title, money and satisfy are strings, while game_type,
 * satisfy_type and expire_time are numbers.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;

/**
 * One page of the user's coupons (Yhq/index).
 */
public class YouHuiQuanBean {
    private ArrayList<Item> list;

    public ArrayList<Item> getList() {
        return list;
    }

    public static class Item {
        private String id;
        private int game_type;
        private String gamename;
        private String title;
        private String money;
        /**
         * money and satisfy stay strings, so any arithmetic on them needs parsing first.
         */
        private String satisfy;
        private int satisfy_type;
        private long expire_time;

        public String getId() {
            return id;
        }

        public int getGame_type() {
            return game_type;
        }

        public String getGamename() {
            return gamename;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getSatisfy() {
            return satisfy;
        }

        public int getSatisfy_type() {
            return satisfy_type;
        }

        public long getExpire_time() {
            return expire_time;
        }
    }
}
