// Stand-in for the forked TUIKit's ConversationLayout, built in code: title bar, a status line,
// the user's conversations (kept live from the IM service) and a "推荐群聊" block for hot groups.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ConversationLayout extends LinearLayout {
    private final TitleBarLayout mTitleBar;
    private final TextView mDes, mTuiJianTitle;
    private final ConversationListLayout mList;
    private final LinearLayout mTuiJianOut;
    private final RecyclerView mTuiJianRecycle;
    private final V2TIMConversationListener mListener = new V2TIMConversationListener() {
        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            show(conversationList);
        }
    };
    private final V2TIMCallback mErrorToast = new V2TIMCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String desc) {
            ToastUtil.toastShortMessage(desc);
        }
    };

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context);
        addView(mTitleBar);
        mDes = new TextView(context);
        mDes.setGravity(Gravity.CENTER);
        int p = ScreenUtil.getPxByDp(12);
        mDes.setPadding(p, p, p, p);
        addView(mDes);
        mList = new ConversationListLayout(context);
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mTuiJianOut = new LinearLayout(context);
        mTuiJianOut.setOrientation(VERTICAL);
        addView(mTuiJianOut);
        mTuiJianTitle = new TextView(context);
        mTuiJianTitle.setText("推荐群聊");
        mTuiJianTitle.setPadding(p, p, p, p);
        mTuiJianOut.addView(mTuiJianTitle);
        mTuiJianRecycle = new RecyclerView(context);
        mTuiJianOut.addView(mTuiJianRecycle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Follows changes of the conversation list from now on. */
    public void initDefault() {
        mTitleBar.setTitle("会话", ITitleBarLayout.POSITION.MIDDLE);
        V2TIMManager.getConversationManager().addConversationListener(mListener);
    }

    /** Loads the conversations now. */
    public void getConversion() {
        V2TIMManager.getConversationManager().getConversationList(new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> list) {
                show(list);
            }

            @Override
            public void onError(int code, String desc) {
                mDes.setText(desc);
            }
        });
    }

    private void show(List<V2TIMConversation> list) {
        List<ConversationInfo> rows = new ArrayList<>();
        for (V2TIMConversation c : list) rows.add(new ConversationInfo(c));
        mList.setData(rows);
        if (rows.isEmpty()) mDes.setText("暂无会话");
        mDes.setVisibility(rows.isEmpty() ? VISIBLE : GONE);
    }

    /** A group's history was cleared elsewhere: reload. */
    public void clearGroupMsg(String groupId) {
        getConversion();
    }

    public void deleteConversation(int position, ConversationInfo info) {
        V2TIMManager.getConversationManager().deleteConversation(info.getConversation().getConversationID(), mErrorToast);
    }

    /** Pins, or unpins a pinned one. */
    public void setConversationTop(int position, ConversationInfo info) {
        V2TIMConversation c = info.getConversation();
        V2TIMManager.getConversationManager().pinConversation(c.getConversationID(), !c.isPinned(), mErrorToast);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        V2TIMManager.getConversationManager().removeConversationListener(mListener);
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public ConversationListLayout getConversationList() {
        return mList;
    }

    /** The status line ("syncing", "not logged in", "no conversations"). */
    public TextView getConversionDes() {
        return mDes;
    }

    public LinearLayout getTuiJainOutView() {
        return mTuiJianOut;
    }

    public TextView getTuiJainTitle() {
        return mTuiJianTitle;
    }

    public RecyclerView getTuiJainRecycle() {
        return mTuiJianRecycle;
    }
}
