/*
 * Holds a total amount string and a list of per-record entries. Each entry has an amount, a
 * source, a xiaohao_id, an int status and two long timestamps. Nothing here sets the fields. money
 * appears both as the total and in each item, and the shown code does not relate the two.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;

public class PtbRestoreBean {
    private String money;   //总还充
    private ArrayList<Item> list;

    public String getMoney() {
        return money;
    }

    public ArrayList<Item> getList() {
        return list;
    }

    public static class Item{
        private String id;
        private String money;
        private String source;
        private String xiaohao_id;
        /**
         * create_time and receive_time are long, so an unset time reads as 0 while unset strings
         * read as null.
         */
        private long create_time;
        private String remark;
        private int status; //领取结果
        private String fnickname;   //原充值订单账号昵称
        private long receive_time;  //领取时间

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getSource() {
            return source;
        }

        public String getXiaohao_id() {
            return xiaohao_id;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public String getFnickname() {
            return fnickname;
        }

        public long getReceive_time() {
            return receive_time;
        }
    }
}
