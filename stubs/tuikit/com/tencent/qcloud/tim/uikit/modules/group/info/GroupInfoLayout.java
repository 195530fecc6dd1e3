// Stand-in for the forked TUIKit's GroupInfoLayout, built in code: the group detail page. It shows
// the group read from the IM service (head, name, members, description, my name card, switches
// for do-not-disturb, mute-all and free joining, bound game) and the quit / dismiss button; the
// app decides who sees which row and handles the taps. Group name and name card are written here.
package com.tencent.qcloud.tim.uikit.modules.group.info;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.bean.CustomBean;
import com.tencent.qcloud.tim.uikit.component.LineControllerView;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

public class GroupInfoLayout extends LinearLayout {
    /** The page's own actions, carried out by the app. */
    public interface TuiQunLister {
        void tuiQunReturn();

        void closeGroup();

        /** The mute-all switch shows the group's state; the app may now listen to it. */
        void jinYanInit();
    }

    public interface MemberNext {
        void next(GroupInfo info);
    }

    public interface TuiQunBack {
        void back(boolean success, int errorCode, String errorMessage);
    }

    private final TitleBarLayout mTitleBar;
    private final ShadeImageView mHead;
    private final TextView mNameTxt, mChangName, mDesTxt, mDesArrow;
    private final LinearLayout mDesRow;
    private final LineControllerView mMembers, mGongGao, mNickName, mChatRecord, mCreateDes, mMsgNoNotice, mJinYan,
            mJoinAuto, mInCheck, mBindGame;
    private final View mView2;
    private final Button mQuit;
    private String mGroupId, mGroupName, mNameCard = "";
    private boolean mIsOwner, mNeedRefreshJoinType = true;
    private TuiQunLister mLister;
    private MemberNext mMemberNext;

    public GroupInfoLayout(Context context) {
        this(context, null);
    }

    public GroupInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context);
        addView(mTitleBar);
        ScrollView scroll = new ScrollView(context);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(VERTICAL);
        scroll.addView(body);
        int p = ScreenUtil.getPxByDp(16);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(p, p, p, p);
        body.addView(header);
        mHead = new ShadeImageView(context);
        mHead.setRadius(ScreenUtil.getPxByDp(8));
        mHead.setBackgroundColor(Color.LTGRAY);
        header.addView(mHead, new LayoutParams(ScreenUtil.getPxByDp(56), ScreenUtil.getPxByDp(56)));
        mNameTxt = new TextView(context);
        mNameTxt.setPadding(p, 0, p, 0);
        header.addView(mNameTxt, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mChangName = new TextView(context);
        mChangName.setText("修改");
        mChangName.setVisibility(GONE);
        header.addView(mChangName);
        mMembers = row(body, "群成员", true);
        mMembers.setOnClickListener(v -> {
            if (mMemberNext == null) return;
            GroupInfo info = new GroupInfo();
            info.setId(mGroupId);
            info.setType(V2TIMConversation.V2TIM_GROUP);
            info.setChatName(mGroupName);
            mMemberNext.next(info);
        });
        mDesRow = new LinearLayout(context);
        mDesRow.setPadding(p, p, p, p);
        body.addView(mDesRow);
        TextView desLabel = new TextView(context);
        desLabel.setText("群简介  ");
        mDesRow.addView(desLabel);
        mDesTxt = new TextView(context);
        mDesRow.addView(mDesTxt, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDesArrow = new TextView(context);
        mDesArrow.setText(" >");
        mDesArrow.setVisibility(GONE);
        mDesRow.addView(mDesArrow);
        mGongGao = row(body, "群公告", true);
        mGongGao.setVisibility(GONE);
        mNickName = row(body, "我的群昵称", true);
        mChatRecord = row(body, "聊天记录", true);
        mCreateDes = row(body, "群聊创建说明", true);
        mCreateDes.setVisibility(GONE);
        mView2 = new View(context);
        mView2.setBackgroundColor(0xFFF0F0F0);
        mView2.setVisibility(GONE);
        body.addView(mView2, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.getPxByDp(8)));
        mMsgNoNotice = row(body, "消息免打扰", false);
        mMsgNoNotice.setCheckedQuietly(false);
        mJinYan = row(body, "全员禁言", false);
        mJinYan.setVisibility(GONE);
        mJoinAuto = row(body, "自由加入（关闭后需审核）", false);
        mJoinAuto.setVisibility(GONE);
        mInCheck = row(body, "入群申请", true);
        mInCheck.setVisibility(GONE);
        mBindGame = row(body, "绑定游戏", false);
        mBindGame.setVisibility(GONE);
        mQuit = new Button(context);
        mQuit.setText("退出群聊");
        body.addView(mQuit);
        mQuit.setOnClickListener(v -> new AlertDialog.Builder(getContext())
                .setMessage(mIsOwner ? "确定解散该群聊？" : "确定退出该群聊？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    if (mLister == null) return;
                    if (mIsOwner) mLister.closeGroup();
                    else mLister.tuiQunReturn();
                })
                .show());
    }

    private LineControllerView row(LinearLayout body, String label, boolean nav) {
        LineControllerView row = new LineControllerView(getContext());
        row.setLeftText(label);
        row.setCanNav(nav);
        body.addView(row);
        return row;
    }

    /** Loads the group and the user's own membership into the page. */
    public void setGroupId(String groupId) {
        mGroupId = groupId;
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupId), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> results) {
                V2TIMGroupInfo info = results.get(0).getGroupInfo();
                if (info == null) {
                    ToastUtil.toastShortMessage(results.get(0).getResultMessage());
                    return;
                }
                mGroupName = info.getGroupName();
                mNameTxt.setText(mGroupName);
                mMembers.setContent(info.getMemberCount() + "人");
                mMsgNoNotice.setCheckedQuietly(info.getRecvOpt() != 0);
                mJoinAuto.setCheckedQuietly(info.getGroupAddOpt() == V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY);
                mJinYan.setCheckedQuietly(info.isAllMuted());
                if (info.getRole() == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) setmIsOwner(true);
                byte[] data = info.getCustomInfo().get("groupdata");
                if (data != null) {
                    CustomBean bean = new Gson().fromJson(new String(data, StandardCharsets.UTF_8), CustomBean.class);
                    if (bean != null && !TextUtils.isEmpty(bean.getBindGameName())) mBindGame.setContent(bean.getBindGameName());
                }
                if (mLister != null) mLister.jinYanInit();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }
        });
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, Collections.singletonList(V2TIMManager.getInstance().getLoginUser()),
                new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupMemberFullInfo> list) {
                        mNameCard = list.get(0).getNameCard() == null ? "" : list.get(0).getNameCard();
                        mNickName.setContent(mNameCard);
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }

    public void setGroupHead(String url) {
        if (!TextUtils.isEmpty(url)) Glide.with(mHead.getContext()).load(url).into(mHead);
    }

    public void setDesContent(String des) {
        mDesTxt.setText(des);
    }

    public String getGroupName() {
        return mGroupName;
    }

    /** Renames the group in the IM service, then shows the new name. */
    public void setGroupName(String name) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(mGroupId);
        info.setGroupName(name);
        V2TIMManager.getGroupManager().setGroupInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                mGroupName = name;
                mNameTxt.setText(name);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }
        });
    }

    /** The user's name card in this group. */
    public String getNickName() {
        return mNameCard;
    }

    public void changeNickName(String nickName) {
        V2TIMGroupMemberFullInfo info = new V2TIMGroupMemberFullInfo();
        info.setNameCard(nickName);
        V2TIMManager.getGroupManager().setGroupMemberInfo(mGroupId, info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                mNameCard = nickName;
                mNickName.setContent(nickName);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }
        });
    }

    public void tuiqunTexngXun(TuiQunBack back) {
        V2TIMManager.getInstance().quitGroup(mGroupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                back.back(true, 0, "");
            }

            @Override
            public void onError(int code, String desc) {
                back.back(false, code, desc);
            }
        });
    }

    /** The owner's button dismisses the group instead of quitting it. */
    public void setmIsOwner(boolean isOwner) {
        mIsOwner = isOwner;
        mQuit.setText(isOwner ? "解散群聊" : "退出群聊");
    }

    /** A flag the app keeps to skip one change of the free-joining switch. */
    public boolean needRefreshJoinType() {
        return mNeedRefreshJoinType;
    }

    public void setNeedRefreshJoinType(boolean need) {
        mNeedRefreshJoinType = need;
    }

    public void setLister(TuiQunLister lister) {
        mLister = lister;
    }

    public void setMemberNext(MemberNext next) {
        mMemberNext = next;
    }

    public void setOnCreateDesLister(View.OnClickListener listener) {
        mCreateDes.setVisibility(VISIBLE);
        mCreateDes.setOnClickListener(listener);
    }

    public void setOnGongGaoLinLister(View.OnClickListener listener) {
        mGongGao.setOnClickListener(listener);
    }

    public void setOnNickNameLister(View.OnClickListener listener) {
        mNickName.setOnClickListener(listener);
    }

    public void setOnGroupNameLister(View.OnClickListener listener) {
        mChangName.setOnClickListener(listener);
    }

    public void setOnChatRecordLister(View.OnClickListener listener) {
        mChatRecord.setOnClickListener(listener);
    }

    /** null makes the description read-only. */
    public void setOnGroupDesLister(View.OnClickListener listener) {
        mDesRow.setOnClickListener(listener);
        mDesRow.setClickable(listener != null);
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public LineControllerView getMsgNoNotice() {
        return mMsgNoNotice;
    }

    public LineControllerView getJinYanView() {
        return mJinYan;
    }

    public LineControllerView getJoinAutoCheckView() {
        return mJoinAuto;
    }

    public LineControllerView getInCheckView() {
        return mInCheck;
    }

    public LineControllerView getGongGaoView() {
        return mGongGao;
    }

    public LineControllerView getBindGameView() {
        return mBindGame;
    }

    public TextView getChangGroupName() {
        return mChangName;
    }

    public TextView getDesArrowView() {
        return mDesArrow;
    }

    /** The gap above the admin rows. */
    public View getmView2() {
        return mView2;
    }
}
