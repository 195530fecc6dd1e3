/*
 * Holds one mutable int, the message owner role, which defaults to zero.
 */
package com.tencent.qcloud.tim.uikit.bean;

public class MessageOtherBean {

    private int msgOwnerRole = 0;

    public int getMsgOwnerRole() {
        return msgOwnerRole;
    }

    public void setMsgOwnerRole(int msgOwnerRole) {
        this.msgOwnerRole = msgOwnerRole;
    }
}
