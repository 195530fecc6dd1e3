// Stand-in for TUIKit's MessageInfoUtil: builds messages to send.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Only wraps the new V2TIMMessage; TUIKit also sets the MessageInfo's sender, time, self flag and
 * type.
 */
public class MessageInfoUtil {
    public static MessageInfo buildTextMessage(String text) {
        return new MessageInfo(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    public static MessageInfo buildTextAtMessage(String text, List<String> atUserList) {
        return new MessageInfo(V2TIMManager.getMessageManager().createTextAtMessage(text, atUserList));
    }

    /** json is a {"customMsg_type": ..., "data": ...} envelope. */
    public static MessageInfo buildCustomMessage(String json) {
        return new MessageInfo(V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8)));
    }

    public static MessageInfo buildImageMessage(String path) {
        return new MessageInfo(V2TIMManager.getMessageManager().createImageMessage(path));
    }
}
