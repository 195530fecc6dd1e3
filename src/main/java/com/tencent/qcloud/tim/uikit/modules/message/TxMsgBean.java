/*
 * Holds a custom-message type string plus an Item with three strings, packet_id, bless_text and
 * method; every field is null until set.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

public class TxMsgBean {

    private String customMsg_type;
    /**
     * data is null until setData is called, so getData callers must check it before reading Item
     * fields.
     */
    private Item data;

    public String getCustomMsg_type() {
        return customMsg_type;
    }

    public void setCustomMsg_type(String customMsg_type) {
        this.customMsg_type = customMsg_type;
    }

    public Item getData() {
        return data;
    }

    public void setData(Item data) {
        this.data = data;
    }

    /**
     * Static nested class, so an Item can be built without an outer TxMsgBean instance.
     */
    public static class Item{

        private String packet_id;
        private String bless_text;
        private String method;

        public String getPacket_id() {
            return packet_id;
        }

        public void setPacket_id(String packet_id) {
            this.packet_id = packet_id;
        }

        public String getBless_text() {
            return bless_text;
        }

        public void setBless_text(String bless_text) {
            this.bless_text = bless_text;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }
    }
}
