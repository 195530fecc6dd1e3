/*
 * Holds a success list of Items alongside one VipItem, read through getVipDjq. Item has every
 * field of the Item in DjqOutBean plus a pic1 string. The two classes are still separate types, so
 * one cannot be passed where the other is expected. As in DjqOutBean, only djq_num and is_receive
 * can be set after creation.
 */
package com.g07072.gamebox.bean;

import java.util.List;

public class DjqPartBean {

    private List<Item> success;
    private VipItem vipDjq;

    public VipItem getVipDjq() {
        return vipDjq;
    }

    public List<Item> getSuccess() {
        return success;
    }

    /**
     * Carries a title, an int num, a long expiry_time and a money string, all getter-only. money
     * is text here as in Item, so it needs parsing before any arithmetic.
     */
    public static class VipItem{
        private String title;
        private int num;
        private long expiry_time;
        private String money;

        public String getTitle() {
            return title;
        }

        public int getNum() {
            return num;
        }

        public long getExpiry_time() {
            return expiry_time;
        }

        public String getMoney() {
            return money;
        }
    }

    public static class Item {
        private String id;
        private String djq_name;
        /**
         * total_num is a String while djq_num is an int, so comparing them needs total_num parsed
         * first.
         */
        private String total_num;
        private String money;
        private String gid;
        private int djq_num;
        private int is_receive;
        private long create_time;
        private long due_time;
        private String is_task;
        private String status;
        private String gamename;
        private String pic1;


        public String getTotal_num() {
            return total_num;
        }

        public void setDjq_num(int djq_num) {
            this.djq_num = djq_num;
        }

        public void setIs_receive(int is_receive) {
            this.is_receive = is_receive;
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

        public int getDjq_num() {
            return djq_num;
        }

        public String getIs_task() {
            return is_task;
        }

        public String getStatus() {
            return status;
        }

        public int getIs_receive() {
            return is_receive;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic1() {
            return pic1;
        }
    }
}
