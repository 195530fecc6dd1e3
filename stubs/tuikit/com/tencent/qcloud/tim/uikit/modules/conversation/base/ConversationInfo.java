// Stand-in for TUIKit's ConversationInfo: one row of the conversation list.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.imsdk.v2.V2TIMConversation;

public class ConversationInfo {
    private final V2TIMConversation mConversation;

    public ConversationInfo(V2TIMConversation conversation) {
        mConversation = conversation;
    }

    public V2TIMConversation getConversation() {
        return mConversation;
    }

    /** Group id, or the other user's id. */
    public String getId() {
        return getGroupType() == V2TIMConversation.V2TIM_GROUP ? mConversation.getGroupID() : mConversation.getUserID();
    }

    /** 1 one-to-one, 2 group (V2TIMConversation.V2TIM_C2C / V2TIM_GROUP). */
    public int getGroupType() {
        return mConversation.getType();
    }
}
