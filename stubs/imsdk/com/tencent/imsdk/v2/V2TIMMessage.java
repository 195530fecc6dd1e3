// Stand-in for the Tencent IM SDK's V2TIMMessage: text, image, custom and group-tips messages.
// Built by V2TIMMessageManager.create*Message; sender, id, time and sequence are set when stored.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    String msgID;
    long serial;
    long seq; // position in its conversation, counted from 1
    long timestamp;
    String sender;
    String nickName;
    String nameCard;
    String faceUrl;
    String groupID;
    String toUser;
    int elemType;
    int status;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    List<String> atUserList;
    String cloudCustomData;

    public String getMsgID() {
        return msgID;
    }

    /** Seconds since 1970. */
    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNameCard() {
        return nameCard;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getGroupID() {
        return groupID;
    }

    /** For a one-to-one message: the other side, seen from the logged-in user. */
    public String getUserID() {
        if (groupID != null) return null;
        return isSelf() ? toUser : sender;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(ImServer.loginUser);
    }

    public int getElemType() {
        return elemType;
    }

    public int getStatus() {
        return status;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    /** Extra data sent along with the message (TUIKit puts the sender's tags here). */
    public void setCloudCustomData(String data) {
        cloudCustomData = data;
    }
}
