/*
 * Wraps one Item under success that holds a packets string and an int is_receive flag; both levels
 * have setters, so callers can build or change the result themselves.
 */
package com.g07072.gamebox.bean;

public class ReceiveRedBean {
    private Item success;

    public Item getSuccess() {
        return success;
    }

    public void setSuccess(Item success) {
        this.success = success;
    }

    public static class Item{
        private String packets;
        private int is_receive;

        public String getPackets() {
            return packets;
        }

        public void setPackets(String packets) {
            this.packets = packets;
        }

        public int getIs_receive() {
            return is_receive;
        }

        public void setIs_receive(int is_receive) {
            this.is_receive = is_receive;
        }
    }
}
