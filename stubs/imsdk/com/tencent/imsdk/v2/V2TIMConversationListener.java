// Stand-in for the Tencent IM SDK's V2TIMConversationListener: the account's conversation list changed.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    /** Gets the whole current list (pinned first, newest first). */
    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}
