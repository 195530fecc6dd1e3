// Stand-in for TUIKit's GroupChatManagerKit: the ChatManagerKit of group chats, with the provider
// of join requests.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfoProvider;

public class GroupChatManagerKit extends ChatManagerKit {
    private static final GroupChatManagerKit INSTANCE = new GroupChatManagerKit();
    private final GroupInfoProvider mProvider = new GroupInfoProvider();

    public static GroupChatManagerKit getInstance() {
        return INSTANCE;
    }

    public GroupInfoProvider getProvider() {
        return mProvider;
    }
}
