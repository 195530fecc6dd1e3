/*
 * Holds a list of records, each with an id, an amount, a continuous count kept as a String, a long
 * creation time and a nickname, read through getters only.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;

public class QdRecordBean {
    private ArrayList<Item> list;

    public ArrayList<Item> getList() {
        return list;
    }

    public static class Item{
        private String id;
        private String money;
        private String continuous;  //连续签到天数
        /**
         * Long, so it reads 0 when unset, unlike the string fields, which read null.
         */
        private long create_time;
        private String nickname;

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getContinuous() {
            return continuous;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
