/*
 * Holds one result: a SuccessItem with total money, count and avatar strings and a list of Item
 * entries, where each Item can carry a nested Packets record. Packets keeps num, receive_num,
 * money and rest_money as ints. SuccessItem and Item keep money as a String, so comparing amounts
 * across levels needs parsing first.
 */
package com.g07072.gamebox.bean;

import java.util.List;

public class RedDetailBean {
    private SuccessItem success;

    public static class SuccessItem{
        private String money;   //总钱
        private String count;   //红包
        private String avatar;  //发包人头像
        private List<Item> list;

        public String getMoney() {
            return money;
        }

        public String getCount() {
            return count;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<Item> getList() {
            return list;
        }
    }

    public static class Item {
        private String packets_id; //红包ID
        private String username;  //用户名
        private String money; //金额
        /**
         * A long, so it reads 0 when unset, while the string fields of this Item read null.
         */
        private long create_time; //创建时间
        private Packets packets;


        public String getPackets_id() {
            return packets_id;
        }

        public String getUsername() {
            return username;
        }

        public String getMoney() {
            return money;
        }

        public long getCreate_time() {
            return create_time;
        }

        public Packets getPackets() {
            return packets;
        }
    }

    public static class Packets {
        private String id;
        private String groupid;
        private String username;//用户名
        /**
         * These four ints read 0 when unset, so a 0 here cannot tell a real zero from a missing
         * value.
         */
        private int num;//个数
        private int receive_num;//已领个数
        private int money;//总金额
        private int rest_money;//剩余金额
        private long create_time;//创建时间
        private String method;

        public String getId() {
            return id;
        }

        public String getGroupid() {
            return groupid;
        }

        public String getUsername() {
            return username;
        }

        public int getNum() {
            return num;
        }

        public int getReceive_num() {
            return receive_num;
        }

        public int getMoney() {
            return money;
        }

        public int getRest_money() {
            return rest_money;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getMethod() {
            return method;
        }
    }

    /**
     * Returns null when no result was set, so getSuccess().getList() needs a check on both levels.
     */
    public SuccessItem getSuccess() {
        return success;
    }
}
