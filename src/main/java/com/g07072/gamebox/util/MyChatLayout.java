/*
 * Extends the chat layout only to set the right-hand title text once at construction; both
 * constructors end in the two-argument one.
 */
package com.g07072.gamebox.util;

import android.content.Context;
import android.util.AttributeSet;

import com.g07072.gamebox.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

/** The chat layout of the chat-history screen (ChatRecordView): its title's right text clears the history. */
public class MyChatLayout extends ChatLayout {

    public MyChatLayout(Context context) {
        this(context, null);
    }

    public MyChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getTitleBar().getRightTitle().setText(R.string.chat_clear_history);
    }
}
