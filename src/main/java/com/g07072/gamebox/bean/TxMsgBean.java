/*
 * Serializable message holding a customMsg_type string and a nested Item with bless_text,
 * packet_id and method, every field settable and readable. Both levels declare fixed
 * serialVersionUIDs, and Item must stay Serializable for a TxMsgBean holding it to serialize.
 */
package com.g07072.gamebox.bean;

import java.io.Serializable;

public class TxMsgBean implements Serializable {
    /**
     * A fixed UID keeps serialized instances readable across compatible class changes; altering it
     * breaks reading of earlier streams.
     */
    private static final long serialVersionUID = 8844026785661480456L;
    private String customMsg_type;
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

    public static class Item implements Serializable{
        private static final long serialVersionUID = -1092939663073448083L;
        private String bless_text;
        private String packet_id;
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
