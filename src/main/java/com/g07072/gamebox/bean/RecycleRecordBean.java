/*
 * Holds a list of records, each with an id, gid, game name, username, hint text, a djq string, a
 * long creation time and a pic1 string, all read through getters only.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;

public class RecycleRecordBean {
    private ArrayList<Item> list;

    public ArrayList<Item> getList() {
        return list;
    }

    public static class Item{
        private String id;
        private String gid;
        private String gamename;
        private String username;
        private String hint; //提示文字
        private String djq;
        /**
         * The only non-String field; it reads as 0 when unset, while the strings read as null.
         */
        private long create_time;
        private String pic1; //回收游戏图标

        public String getId() {
            return id;
        }

        public String getGid() {
            return gid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getUsername() {
            return username;
        }

        public String getHint() {
            return hint;
        }

        public String getDjq() {
            return djq;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getPic1() {
            return pic1;
        }
    }
}
