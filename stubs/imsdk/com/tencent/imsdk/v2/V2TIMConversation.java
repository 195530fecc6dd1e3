// Stand-in for the Tencent IM SDK's V2TIMConversation: a snapshot of one conversation of the
// logged-in user. Holds both constant names the app uses for the two types.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;
    public static final int V2TIM_CONVERSATION_TYPE_C2C = V2TIM_C2C;
    public static final int V2TIM_CONVERSATION_TYPE_GROUP = V2TIM_GROUP;

    String conversationID;
    int type;
    String userID;
    String groupID;
    String showName;
    String faceUrl;
    int unreadCount;
    boolean pinned;
    V2TIMMessage lastMessage;
    List<V2TIMGroupAtInfo> groupAtInfoList = new ArrayList<>();

    /** "group_" + group id or "c2c_" + user id. */
    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isPinned() {
        return pinned;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    /** Unread @ mentions of the logged-in user, oldest first; a copy the caller may change. */
    public List<V2TIMGroupAtInfo> getGroupAtInfoList() {
        return groupAtInfoList;
    }
}
