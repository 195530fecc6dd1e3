/*
 * Holds one int msgOwnerRole, which is 0 until setMsgOwnerRole changes it.
 */
package com.g07072.gamebox.bean;

public class MessageOtherBean {
    private int msgOwnerRole = 0;

    public int getMsgOwnerRole() {
        return msgOwnerRole;
    }

    public void setMsgOwnerRole(int msgOwnerRole) {
        this.msgOwnerRole = msgOwnerRole;
    }
}
