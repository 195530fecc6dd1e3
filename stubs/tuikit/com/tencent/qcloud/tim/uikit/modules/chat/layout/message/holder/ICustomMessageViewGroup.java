// Stand-in for TUIKit's ICustomMessageViewGroup: the bubble a custom message's view goes into.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}
