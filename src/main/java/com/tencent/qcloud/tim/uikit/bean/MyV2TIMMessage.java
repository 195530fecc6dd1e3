/*
 * Extends the IM SDK's V2TIMMessage with one extra int, the owner role, defaulting to zero.
 */
package com.tencent.qcloud.tim.uikit.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

public class MyV2TIMMessage extends V2TIMMessage{

    private int msgOwnerRole = 0;

    public int getMsgOwnerRole() {
        return msgOwnerRole;
    }

    public void setMsgOwnerRole(int msgOwnerRole) {
        this.msgOwnerRole = msgOwnerRole;
    }
}
