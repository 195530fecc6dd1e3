/*
 * Built with setters only and then serialized. resetApiType names the kind of message, and data
 * carries its fields: whether the whole group is muted, an int role, sender and sendername.
 * Renaming any field changes the JSON key the server receives.
 */
package com.g07072.gamebox.bean;

/** A group system message sent as JSON (chat/sendGroupSystem), e.g. "groupTips" when all are muted. */
public class SendSystemMsgBean {
    private String resetApiType;
    private Item data;

    public void setResetApiType(String resetApiType) {
        this.resetApiType = resetApiType;
    }

    public void setData(Item data) {
        this.data = data;
    }

    public static class Item {
        private boolean allmute;
        private int role;
        private String sender;
        private String sendername;

        public void setAllmute(boolean allmute) {
            this.allmute = allmute;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public void setSendername(String sendername) {
            this.sendername = sendername;
        }
    }
}
