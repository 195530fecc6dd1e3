/*
 * Callback interface whose single method receives a boolean isShow for new messages.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

public interface IOnNewMsgLister {
    void showNewMsg(boolean isShow);
}
