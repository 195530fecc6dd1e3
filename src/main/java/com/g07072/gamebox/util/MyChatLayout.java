package com.g07072.gamebox.util;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

/** The chat layout of the chat-history screen (ChatRecordView). */
public class MyChatLayout extends ChatLayout {

    public MyChatLayout(Context context) {
        super(context);
    }

    public MyChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
