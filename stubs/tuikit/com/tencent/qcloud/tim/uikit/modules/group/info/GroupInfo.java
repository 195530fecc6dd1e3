// Stand-in for TUIKit's GroupInfo: the ChatInfo of a group, handed to member screens.
package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * Adds no fields in this stub, unlike TUIKit's GroupInfo, which also carries the group type,
 * notice, owner, join option and member list.
 */
public class GroupInfo extends ChatInfo {
    private static final long serialVersionUID = 1L;
}
