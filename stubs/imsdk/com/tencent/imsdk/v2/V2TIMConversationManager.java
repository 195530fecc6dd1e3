// Stand-in for the Tencent IM SDK's V2TIMConversationManager: the logged-in user's conversations
// ("group_<id>" and "c2c_<id>"), with pinning, deleting and change events.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    /** A group conversation needs membership; a one-to-one one needs a known user. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        ImServer.call(callback, () -> check(conversationID));
    }

    /** Pinned first, then the newest message first. */
    public void getConversationList(V2TIMValueCallback<List<V2TIMConversation>> callback) {
        ImServer.call(callback, () -> ImServer.conversations(ImServer.me()));
    }

    /** Hides the conversation until its next message. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        ImServer.call(callback, () -> {
            check(conversationID);
            ImServer.Conv c = ImServer.conv(ImServer.me(), conversationID);
            c.hidden = true;
            c.unread = 0;
            c.ats.clear();
            ImServer.conversationsChanged();
            return null;
        });
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        ImServer.call(callback, () -> {
            check(conversationID);
            ImServer.conv(ImServer.me(), conversationID).pinned = isPinned;
            ImServer.conversationsChanged();
            return null;
        });
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (!ImServer.convListeners.contains(listener)) ImServer.convListeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        ImServer.convListeners.remove(listener);
    }

    private static V2TIMConversation check(String id) throws ImServer.ImError {
        String me = ImServer.me();
        if (id != null && id.startsWith("group_")) {
            ImServer.member(ImServer.group(id.substring(6)), me);
        } else if (id != null && id.startsWith("c2c_")) {
            ImServer.user(id.substring(4));
        } else {
            throw new ImServer.ImError(6017, "invalid conversation id " + id);
        }
        return ImServer.conversation(me, id);
    }
}
