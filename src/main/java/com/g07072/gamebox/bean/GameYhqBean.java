/*
 * Holds a list of Items, each with ids, game_type, gamename, title, money, num with num_type,
 * satisfy with satisfy_type, expire_time, status and is_receive. Only is_receive has a setter, so
 * it is the one value that can change on an existing Item.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;

public class GameYhqBean {
    private ArrayList<Item> list;

    public ArrayList<Item> getList() {
        return list;
    }

    public static class Item {
        private String id;
        private String gid;
        private int game_type;
        private String gamename;
        private String title;
        /**
         * num and satisfy each have a companion int, num_type and satisfy_type, returned by their
         * own getters; this class attaches no logic to them.
         */
        private String money;
        private int num;
        private int num_type;
        private String satisfy;
        private int satisfy_type;
        /**
         * expire_time is a long, unlike the String money and satisfy values.
         */
        private long expire_time;
        private int status;
        private int is_receive;

        public int getSatisfy_type() {
            return satisfy_type;
        }

        public String getGamename() {
            return gamename;
        }

        public int getNum_type() {
            return num_type;
        }

        public int getNum() {
            return num;
        }

        public String getId() {
            return id;
        }

        public String getGid() {
            return gid;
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

        public long getExpire_time() {
            return expire_time;
        }

        public int getStatus() {
            return status;
        }

        public int getIs_receive() {
            return is_receive;
        }

        public void setIs_receive(int is_receive) {
            this.is_receive = is_receive;
        }

        public int getGame_type() {
            return game_type;
        }
    }
}
