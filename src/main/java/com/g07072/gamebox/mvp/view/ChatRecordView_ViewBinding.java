/*
 * Binds ChatRecordView's mChatLayout to the chat_layout view under the given root, throwing if it
 * is missing or not a MyChatLayout; unbind clears the field.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.MyChatLayout;

public class ChatRecordView_ViewBinding implements Unbinder {
  private ChatRecordView target;

  public ChatRecordView_ViewBinding(ChatRecordView target, View source) {
    this.target = target;

    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'mChatLayout'", MyChatLayout.class);
  }

  @Override
  public void unbind() {
    ChatRecordView target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatLayout = null;
  }
}
