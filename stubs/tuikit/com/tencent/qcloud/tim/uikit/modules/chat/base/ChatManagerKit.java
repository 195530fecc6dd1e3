// Stand-in for TUIKit's ChatManagerKit: the data side of one ChatLayout. It loads the chat's
// history into the message list, sends, adds messages that arrive while the chat is open and
// marks the chat read. Its statics are hooks the app sets: mLister (system notices, level tag
// taps), mDeviceId, and mAdminId, the IM admin account whose one-to-one chat is read-only.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.ImServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatManagerKit {
    public static Lister mLister;
    public static String mDeviceId;
    public static String mAdminId = ImServer.ADMIN;

    public interface Lister {
        /** A "loginData" notice arrived: the account was used on another device. */
        void otherLoginAndloginOut();

        /** A sender's level tag was tapped: userId is that sender. */
        void stepLevel(String userId);

        /** A "rechargeLevel" notice arrived: the user's level changed. */
        void levelChangeNotice();
    }

    private ChatInfo mChatInfo;
    private MessageLayout.MessageAdapter mAdapter;
    private final V2TIMAdvancedMsgListener mMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (mChatInfo == null) return;
            boolean mine = isGroup() ? mChatInfo.getId().equals(msg.getGroupID()) : mChatInfo.getId().equals(msg.getUserID());
            if (mine) {
                mAdapter.add(new MessageInfo(msg));
                markRead();
            }
        }
    };

    public void setChatInfo(ChatInfo info, MessageLayout.MessageAdapter adapter) {
        mChatInfo = info;
        mAdapter = adapter;
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mMsgListener);
        loadMessages(null);
    }

    private boolean isGroup() {
        return mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    /** Reloads the whole history of the chat into the list. */
    public void loadMessages(IUIKitCallBack callBack) {
        V2TIMValueCallback<List<V2TIMMessage>> back = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<MessageInfo> list = new ArrayList<>();
                for (V2TIMMessage m : messages) list.add(new MessageInfo(m));
                mAdapter.setDataSource(list);
                markRead();
                if (callBack != null) callBack.onSuccess(list);
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError("ChatManagerKit", code, desc);
            }
        };
        // This stub fetches the whole history in one call and replaces the list, unlike TUIKit's
        // ChatManagerKit, which loads a page of older messages at a time as the list is scrolled
        // up.
        if (isGroup()) V2TIMManager.getMessageManager().getGroupHistoryMessageList(mChatInfo.getId(), Integer.MAX_VALUE, back);
        else V2TIMManager.getMessageManager().getC2CHistoryMessageList(mChatInfo.getId(), Integer.MAX_VALUE, back);
    }

    public void sendMessage(MessageInfo info, IUIKitCallBack callBack) {
        String id = mChatInfo.getId();
        V2TIMManager.getMessageManager().sendMessage(info.getTimMessage(), isGroup() ? null : id, isGroup() ? id : null,
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        // A message shows in the list only once sending succeeds, so a failed one
                        // never appears; TUIKit adds it at once as sending and then marks it sent
                        // or failed.
                        mAdapter.add(info);
                        callBack.onSuccess(info);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callBack.onError("ChatManagerKit", code, desc);
                    }
                });
    }

    /** Shows a message stored without sending (insertGroupMessageToLocalStorage). */
    public void addMessage(MessageInfo info) {
        mAdapter.add(info);
    }

    /** The whole history is in the list, so the @ message sits at adapter position atInfoMsgSeq. */
    public void getAtInfoChatMessages(long atInfoMsgSeq, V2TIMMessage lastMessage, IUIKitCallBack callBack) {
        loadMessages(callBack);
    }

    /** Stops adding newly arriving messages to the list. */
    public void removeLister() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(mMsgListener);
    }

    public void onLevelClick(String userId) {
        if (mLister != null) mLister.stepLevel(userId);
    }

    private void markRead() {
        if (isGroup()) V2TIMManager.getMessageManager().markGroupMessageAsRead(mChatInfo.getId(), null);
        else V2TIMManager.getMessageManager().markC2CMessageAsRead(mChatInfo.getId(), null);
    }
}
