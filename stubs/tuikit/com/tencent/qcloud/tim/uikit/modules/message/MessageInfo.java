// Stand-in for TUIKit's MessageInfo: a message as shown in a chat list.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfo {
    private final V2TIMMessage mTimMessage;

    public MessageInfo(V2TIMMessage timMessage) {
        mTimMessage = timMessage;
    }

    public V2TIMMessage getTimMessage() {
        return mTimMessage;
    }

    public String getFromUser() {
        return mTimMessage.getSender();
    }
}
