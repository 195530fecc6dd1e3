/*
 * The cached list is read and replaced through its getter and setter and saved as one JSON value.
 * Each Item stores an int status and a long time for one user and message.
 */
package com.g07072.gamebox.bean;

import java.util.List;

/** The cached red-packet states, one per user and message (saved as JSON by RedStatusUtils). */
public class RedStatusNeedBean {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }

    /**
     * Finding an entry means matching both userId and msgId, since the cache keeps one entry per
     * user and message.
     */
    public static class Item {
        private String userId;
        private String msgId;
        private int status;
        private long time;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
