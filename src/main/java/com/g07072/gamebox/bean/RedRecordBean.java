/*
 * Holds one result under success: a BeanItem that groups three parts. packets_info is an Item
 * describing one packet with counts and amounts. my_info is a MyItem with the current user's
 * receive flag and a MyInfo record, and log is a list of LogItem records. MyInfo and LogItem
 * declare the same ten fields except create_time, which is a String in MyInfo and a long in
 * LogItem, so converting between them means converting that field. Every field is private and only
 * read through getters, and nothing here sets them.
 */
package com.g07072.gamebox.bean;

import java.util.List;

public class RedRecordBean {
    private BeanItem success;

    /**
     * Any of its three parts can be null when not set, so callers check each one before reading
     * nested fields.
     */
    public static class BeanItem{
        private Item packets_info;  //红包信息
        private MyItem my_info;     //我的领取信息
        private List<LogItem> log;  //广播数据

        public Item getPackets_info() {
            return packets_info;
        }

        public MyItem getMy_info() {
            return my_info;
        }

        public List<LogItem> getLog() {
            return log;
        }
    }

    /**
     * is_receive is an int flag and info is a separate object; nothing here ties them together, so
     * info may be null whatever the flag says.
     */
    public static class MyItem{
        private int is_receive; //是否已经领取
        private MyInfo info;    //领取信息

        public MyInfo getInfo() {
            return info;
        }

        public int getIs_receive() {
            return is_receive;
        }
    }

    public static class MyInfo{
        private String id; //领取记录id
        private String packets_id; //红包id
        private String groupid; //领取人的群id
        private String uid; //领取人的用户id
        private String username;    //领取人的用户名
        private String money;   //抢到的金额
        private String imei;    //领取人的设备码
        /**
         * Kept as a String here, while LogItem's create_time is a long, so shared formatting code
         * for the two types must convert one side.
         */
        private String create_time;//领取时间
        private String status;
        private String avatar;  //用户头像

        public String getId() {
            return id;
        }

        public String getPackets_id() {
            return packets_id;
        }

        public String getGroupid() {
            return groupid;
        }

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getMoney() {
            return money;
        }

        public String getImei() {
            return imei;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getStatus() {
            return status;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    public static class LogItem{
        private String id; //领取记录id
        private String packets_id; //红包id
        private String groupid; //领取人的群id
        private String uid; //领取人的用户id
        private String username;    //领取人的用户名
        private String money;   //抢到的金额
        private String imei;    //领取人的设备码
        /**
         * Long here, so an unset time reads as 0 rather than null as in MyInfo.
         */
        private long create_time;//领取时间
        private String status;
        private String avatar;  //用户头像

        public String getId() {
            return id;
        }

        public String getPackets_id() {
            return packets_id;
        }

        public String getGroupid() {
            return groupid;
        }

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getMoney() {
            return money;
        }

        public String getImei() {
            return imei;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getStatus() {
            return status;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * Count and amount fields are int and read 0 when unset, while create_time is a String and
     * reads null; status is a String rather than an int flag like MyItem's is_receive.
     */
    public static class Item{
        private String id;
        private String groupid;
        private String uid;
        private String username;//用户名
        private int num;//个数
        private int receive_num;//已领个数
        private int money;//总金额
        private int rest_money;//剩余金额
        private String status;
        private String create_time;//创建时间
        private String method;
        private String bless_text;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getGroupid() {
            return groupid;
        }

        public String getUid() {
            return uid;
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

        public String getBless_text() {
            return bless_text;
        }

        public int getMoney() {
            return money;
        }

        public int getRest_money() {
            return rest_money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMethod() {
            return method;
        }

        public String getStatus() {
            return status;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * Returns null when no result was set.
     */
    public BeanItem getSuccess() {
        return success;
    }
}
