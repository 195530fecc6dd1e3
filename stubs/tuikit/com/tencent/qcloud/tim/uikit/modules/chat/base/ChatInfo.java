// Stand-in for TUIKit's ChatInfo: which chat a ChatLayout shows (id, type, name, own role).
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private int type;
    private String chatName;
    private int role;

    /** Group id, or the other user's id in a one-to-one chat. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** V2TIMConversation.V2TIM_C2C or V2TIM_GROUP. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    /** The logged-in user's role in the group (200, 300, 400), or -1/0 when unknown. */
    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
