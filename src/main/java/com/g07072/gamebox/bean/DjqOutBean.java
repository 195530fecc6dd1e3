/*
 * Holds a success list of Items, each with ids, a djq_name, money, counts, creation and due times,
 * status strings and a game name. Only djq_num and is_receive have setters, so they are the two
 * values that can change on an existing Item; the rest are read-only.
 */
package com.g07072.gamebox.bean;

import java.util.List;

public class DjqOutBean {

    private List<Item> success;

    public List<Item> getSuccess() {
        return success;
    }

    public static class Item {
        private String id;
        private String djq_name;
        /**
         * total_num is a String while djq_num is an int, so comparing them means parsing total_num
         * first.
         */
        private String  total_num;

        public String getTotal_num() {
            return total_num;
        }
        private int djq_num;
        private String money;
        private String gid;
        private int is_receive;
        private long create_time;
        private long due_time;
        private String is_task;
        private String status;
        private String gamename;

        public void setDjq_num(int djq_num) {
            this.djq_num = djq_num;
        }

        public int getDjq_num() {
            return djq_num;
        }

        public void setIs_receive(int is_receive) {
            this.is_receive = is_receive;
        }

        public int getIs_receive() {
            return is_receive;
        }

        public String getId() {
            return id;
        }

        public String getDjq_name() {
            return djq_name;
        }

        public String getMoney() {
            return money;
        }

        public String getGid() {
            return gid;
        }

        public long getCreate_time() {
            return create_time;
        }

        public long getDue_time() {
            return due_time;
        }

        public String getIs_task() {
            return is_task;
        }

        public String getStatus() {
            return status;
        }

        public String getGamename() {
            return gamename;
        }
    }
}
