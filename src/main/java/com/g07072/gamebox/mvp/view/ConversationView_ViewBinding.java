/*
 * Binds ConversationView's ConversationLayout field to R.id.conversation_layout in the given root
 * and clears it on unbind. A missing or wrongly typed view fails at construction, and unbinding
 * twice throws.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class ConversationView_ViewBinding implements Unbinder {
  private ConversationView target;

  public ConversationView_ViewBinding(ConversationView target, View source) {
    this.target = target;

    // Fails with an error naming mConversationLayout if the id is missing or is not a
    // ConversationLayout.
    target.mConversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'mConversationLayout'", ConversationLayout.class);
  }

  @Override
  public void unbind() {
    ConversationView target = this.target;
    // The target is nulled on the first unbind, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConversationLayout = null;
  }
}
