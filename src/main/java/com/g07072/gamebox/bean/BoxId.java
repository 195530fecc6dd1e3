/*
 * Wraps a single Item whose only value is a packets_id string. Both levels are read and written
 * through getters and setters, so either can be replaced after creation.
 */
package com.g07072.gamebox.bean;

public class BoxId {
    private Item success;

    public Item getSuccess() {
        return success;
    }

    public void setSuccess(Item success) {
        this.success = success;
    }

    public static class Item {
        private String packets_id;

        public String getPackets_id() {
            return packets_id;
        }

        public void setPackets_id(String packets_id) {
            this.packets_id = packets_id;
        }
    }

}
