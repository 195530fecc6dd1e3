// Stand-in for the Tencent IM SDK's V2TIMMessageManager: building, sending, reading, revoking and
// clearing messages of the logged-in user. History comes oldest first, all in one page.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        m.textElem = new V2TIMTextElem(text);
        return m;
    }

    /** atUserList holds user ids, or V2TIMGroupAtInfo.AT_ALL_TAG for everyone. */
    public V2TIMMessage createTextAtMessage(String text, List<String> atUserList) {
        V2TIMMessage m = createTextMessage(text);
        m.atUserList = new ArrayList<>(atUserList);
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return custom(data);
    }

    static V2TIMMessage custom(byte[] data) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        m.customElem = new V2TIMCustomElem(data);
        return m;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE;
        m.imageElem = new V2TIMImageElem(imagePath);
        return m;
    }

    /** To groupID, or to user receiver when groupID is null. Muted members get 10017. */
    public void sendMessage(V2TIMMessage message, String receiver, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        ImServer.call(callback, () -> ImServer.store(ImServer.me(), groupID, receiver, message, true));
    }

    /** Stores a message in the group without sending it to anyone. */
    public void insertGroupMessageToLocalStorage(V2TIMMessage msg, String groupID, String sender, V2TIMValueCallback<V2TIMMessage> callback) {
        ImServer.call(callback, () -> {
            ImServer.me();
            return ImServer.store(sender, groupID, null, msg, false);
        });
    }

    /**
     * Takes no last-message argument here, so only the latest count messages can be fetched, while
     * the SDK pages back from a given message.
     */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        ImServer.call(callback, () -> {
            ImServer.Group g = ImServer.group(groupID);
            ImServer.member(g, ImServer.me());
            return ImServer.history(g.msgs, count);
        });
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        ImServer.call(callback, () -> {
            String me = ImServer.me();
            ImServer.user(userID);
            List<V2TIMMessage> list = ImServer.c2c.get(ImServer.pairKey(me, userID));
            return list == null ? new ArrayList<>() : ImServer.history(list, count);
        });
    }

    /** One's own message, or any message of a group where one is admin or owner. */
    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        ImServer.call(callback, () -> {
            String me = ImServer.me();
            if (!me.equals(msg.sender)) {
                if (msg.groupID == null) throw new ImServer.ImError(10007, "no permission");
                ImServer.admin(ImServer.group(msg.groupID));
            }
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
            ImServer.conversationsChanged();
            return null;
        });
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        ImServer.call(callback, () -> {
            ImServer.markRead(ImServer.me(), "group_" + groupID);
            return null;
        });
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        ImServer.call(callback, () -> {
            ImServer.markRead(ImServer.me(), "c2c_" + userID);
            return null;
        });
    }

    public void markAllMessageAsRead(V2TIMCallback callback) {
        ImServer.call(callback, () -> {
            Map<String, ImServer.Conv> mine = ImServer.convs.get(ImServer.me());
            if (mine != null) {
                for (ImServer.Conv c : mine.values()) {
                    c.unread = 0;
                    c.ats.clear();
                }
            }
            ImServer.conversationsChanged();
            return null;
        });
    }

    /**
     * Clears the group's one shared list, so every member loses the history here, while the SDK
     * clears it only for the calling user.
     */
    public void clearGroupHistoryMessage(String groupID, V2TIMCallback callback) {
        ImServer.call(callback, () -> {
            ImServer.Group g = ImServer.group(groupID);
            ImServer.member(g, ImServer.me());
            g.msgs.clear();
            ImServer.markRead(ImServer.me(), "group_" + groupID);
            return null;
        });
    }

    /** opt 0 counts new messages as unread; any other value keeps the group quiet. */
    public void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        ImServer.call(callback, () -> {
            ImServer.Group g = ImServer.group(groupID);
            String me = ImServer.me();
            ImServer.member(g, me);
            ImServer.conv(me, "group_" + groupID).recvOpt = opt;
            return null;
        });
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!ImServer.msgListeners.contains(listener)) ImServer.msgListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        ImServer.msgListeners.remove(listener);
    }
}
