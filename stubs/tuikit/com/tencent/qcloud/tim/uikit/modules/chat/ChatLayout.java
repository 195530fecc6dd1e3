// Stand-in for the forked TUIKit's ChatLayout, built in code: title bar, join-request notice,
// mute notice, the message list (with "@ me" and "new messages" bars over it) and the input bar.
// setChatInfo loads the chat; sent messages carry the sender's tags (MsgExtraBean).
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.bean.MsgExtraBean;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.group.apply.GroupApplyInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.Constants;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.Collections;
import java.util.List;

public class ChatLayout extends LinearLayout {
    /** A tappable bar with one line of text. */
    public static class NoticeLayout extends LinearLayout {
        private final TextView mContent;

        public NoticeLayout(Context context) {
            super(context);
            mContent = new TextView(context);
            int p = ScreenUtil.getPxByDp(8);
            setPadding(p, p, p, p);
            addView(mContent);
        }

        public TextView getContent() {
            return mContent;
        }

        public void setOnNoticeClickListener(View.OnClickListener listener) {
            setOnClickListener(listener);
        }
    }

    private final TitleBarLayout mTitleBar;
    private final NoticeLayout mNotice;
    private final TextView mJinYanNotice, mAtInfoText;
    private final MessageLayout mMessageLayout;
    private final LinearLayout mAtInfoLin, mNewMsgLin;
    private final InputLayout mInputLayout;
    private ChatManagerKit mChatManager;
    private ChatInfo mChatInfo;
    private long mVipTime;
    private int mIsManager;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context);
        addView(mTitleBar);
        mNotice = new NoticeLayout(context);
        mNotice.setVisibility(GONE);
        addView(mNotice);
        mJinYanNotice = new TextView(context);
        mJinYanNotice.setGravity(Gravity.CENTER);
        mJinYanNotice.setVisibility(GONE);
        addView(mJinYanNotice);
        FrameLayout middle = new FrameLayout(context);
        addView(middle, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mMessageLayout = new MessageLayout(context);
        middle.addView(mMessageLayout);
        mAtInfoLin = bar(middle, Gravity.TOP | Gravity.END);
        mAtInfoText = (TextView) mAtInfoLin.getChildAt(0);
        mNewMsgLin = bar(middle, Gravity.BOTTOM | Gravity.END);
        ((TextView) mNewMsgLin.getChildAt(0)).setText("有新消息");
        mInputLayout = new InputLayout(context);
        addView(mInputLayout);
    }

    private LinearLayout bar(FrameLayout parent, int gravity) {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setBackgroundColor(Color.WHITE);
        int p = ScreenUtil.getPxByDp(8);
        bar.setPadding(p, p / 2, p, p / 2);
        bar.addView(new TextView(getContext()));
        bar.setVisibility(GONE);
        parent.addView(bar, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return bar;
    }

    /** Joins the input bar to this chat. */
    public void initDefault() {
        mInputLayout.bind(this);
    }

    public void setChatInfo(ChatInfo info) {
        mChatInfo = info;
        mTitleBar.setTitle(info.getChatName() == null ? info.getId() : info.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        if (mChatManager != null) mChatManager.removeLister();
        boolean group = info.getType() == V2TIMConversation.V2TIM_GROUP;
        // This stub makes a new manager for each chat, whereas TUIKit's ChatLayout uses the shared
        // C2CChatManagerKit or GroupChatManagerKit instance; loadApplyList still reads the
        // provider of the shared GroupChatManagerKit instance.
        mChatManager = group ? new GroupChatManagerKit() : new ChatManagerKit();
        mMessageLayout.setChatManager(mChatManager);
        mChatManager.setChatInfo(info, mMessageLayout.getAdapter());
        checkMute();
        if (group && info.getRole() >= V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) loadApplyList();
    }

    public ChatInfo getChatInfo() {
        return mChatInfo;
    }

    /** Disables the input while the user is muted, or all are muted and the user is no admin. */
    private void checkMute() {
        if (mChatInfo.getType() != V2TIMConversation.V2TIM_GROUP) return;
        String id = mChatInfo.getId();
        List<String> me = Collections.singletonList(V2TIMManager.getInstance().getLoginUser());
        V2TIMManager.getGroupManager().getGroupMembersInfo(id, me, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> list) {
                if (list.get(0).getMuteUntil() > System.currentTimeMillis() / 1000) {
                    mInputLayout.setMuted("你已被禁言");
                } else {
                    int role = list.get(0).getRole();
                    V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(id), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                        @Override
                        public void onSuccess(List<V2TIMGroupInfoResult> results) {
                            boolean all = results.get(0).getGroupInfo() != null && results.get(0).getGroupInfo().isAllMuted();
                            mInputLayout.setMuted(all && role < V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN ? "全员禁言中" : null);
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String desc) {
                mInputLayout.setMuted("你不在该群聊中");
            }
        });
    }

    /**
     * This stub ignores retry, so a resent message that succeeds is added again as a new row;
     * TUIKit uses retry to resend a failed message in its existing row.
     */
    public void sendMessage(MessageInfo info, boolean retry) {
        if (mChatManager == null) return;
        MsgExtraBean extra = new MsgExtraBean();
        extra.setRLevel(Constants.mLevelBean);
        extra.setIsManager(mIsManager);
        extra.setOwnerIsVip(mVipTime > System.currentTimeMillis() ? 1 : 0);
        extra.setOwnerRole(mChatInfo.getRole());
        info.getTimMessage().setCloudCustomData(new Gson().toJson(extra));
        mChatManager.sendMessage(info, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                mMessageLayout.scrollToEnd();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage(errMsg);
            }
        });
    }

    /** Shows a message that was stored without sending. */
    public void notifyChange(MessageInfo info) {
        if (mChatManager != null) mChatManager.addMessage(info);
    }

    /** Reloads the history and the mute state (the app calls it in onStart). */
    public void historyDataNotify() {
        if (mChatManager == null) return;
        mChatManager.loadMessages(null);
        checkMute();
    }

    /** Shows how many join requests wait in this group, or hides the notice. */
    public void loadApplyList() {
        GroupChatManagerKit.getInstance().getProvider().loadGroupApplies(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                int n = 0;
                for (Object o : (List<?>) data) {
                    if (mChatInfo != null && mChatInfo.getId().equals(((GroupApplyInfo) o).getGroupApplication().getGroupID())) n++;
                }
                mNotice.getContent().setText(n + "条入群申请");
                mNotice.setVisibility(n > 0 ? VISIBLE : GONE);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    /** Expiry in milliseconds: until then the user's messages carry the VIP tag. */
    public void setVipTime(long vipTime) {
        mVipTime = vipTime;
    }

    /** 1 marks the user's messages as platform staff. */
    public void setIsManager(int isManager) {
        mIsManager = isManager;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mChatManager != null) mChatManager.removeLister();
    }

    public ChatManagerKit getChatManager() {
        return mChatManager;
    }

    public MessageLayout.MessageAdapter getAdapter() {
        return mMessageLayout.getAdapter();
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public NoticeLayout getNoticeView() {
        return mNotice;
    }

    public TextView getJinYanNoticeTxt() {
        return mJinYanNotice;
    }

    public LinearLayout getAtInfoLin() {
        return mAtInfoLin;
    }

    public TextView getAtInfoText() {
        return mAtInfoText;
    }

    public LinearLayout getNewMsgLin() {
        return mNewMsgLin;
    }
}
