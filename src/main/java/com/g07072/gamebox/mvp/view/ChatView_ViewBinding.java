/*
 * Binds ChatView's mChatLayout to the chat_layout view under the given root as a ChatLayout,
 * failing if it is absent; unbind nulls the field and throws if called twice.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public class ChatView_ViewBinding implements Unbinder {
  private ChatView target;

  public ChatView_ViewBinding(ChatView target, View source) {
    this.target = target;

    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'mChatLayout'", ChatLayout.class);
  }

  @Override
  public void unbind() {
    ChatView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatLayout = null;
  }
}
