/*
 * Runs a Tencent IM chat screen on top of the UIKit ChatLayout: a group chat, or a one-to-one chat
 * when the chat type is 2. initData styles the layout and calls initLister. For groups, initLister
 * fetches group info and then the caller's role, and setData posts to the main thread to build a
 * ChatInfo and run changeView, which sets up the title bar, message list and input bar. One-to-one
 * chats go through singleChatInit and singleChatInit2 instead. The group name, face URL,
 * description, owner, member count and role are cached in fields that feed the group-detail
 * screen, red-packet routing and the sharing dialogs, while onActivityResult turns results from
 * launched screens into sent messages, mentions or announcement reloads.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CustomMsgBean;
import com.g07072.gamebox.bean.GongGaoBean;
import com.g07072.gamebox.bean.TxMsgBean;
import com.g07072.gamebox.dialog.GongGaoDialog;
import com.g07072.gamebox.dialog.ShareGroupToGroupDialog;
import com.g07072.gamebox.dialog.XiaoHaoGroupListDialog;
import com.g07072.gamebox.dialog.XiaoHaoShareDialog;
import com.g07072.gamebox.mvp.activity.ChatActivity;
import com.g07072.gamebox.mvp.activity.FuBaoPayActivity;
import com.g07072.gamebox.mvp.activity.GroupApplyActivity;
import com.g07072.gamebox.mvp.activity.GroupDetailActivity;
import com.g07072.gamebox.mvp.activity.JoinGroupActivity;
import com.g07072.gamebox.mvp.activity.KeFuActivity;
import com.g07072.gamebox.mvp.activity.KuaiJieReturnActivity;
import com.g07072.gamebox.mvp.activity.MemberDetailActivity;
import com.g07072.gamebox.mvp.activity.SendHbActivity;
import com.g07072.gamebox.mvp.activity.UserCenterActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.ChatContract;
import com.g07072.gamebox.mvp.presenter.ChatPresenter;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.CustomMessageDraw;
import com.g07072.gamebox.util.LoginUtils;
import com.g07072.gamebox.util.MainHandler;
import com.g07072.gamebox.util.ToastUtil;
import com.g07072.gamebox.util.TxImUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMManagerImpl;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.bean.GroupShareBean;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.StartGroupMemberSelectActivity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatView extends BaseView implements ChatContract.View, InputLayout.HongBaoLister, InputLayout.onStartActivityListener, GongGaoDialog.DataLister {

    @BindView(R.id.chat_layout)
    ChatLayout mChatLayout;

    /**
     * For group chats mGroupId is the IM group ID; for one-to-one chats it is the peer's user ID,
     * since singleChatInit queries user info with it. mCustomJson, when non-empty, becomes a
     * custom message that changeView inserts or sends once the chat is built.
     */
    private String mGroupId, mCustomJson;
    /**
     * mIsFirst makes initData open the announcement dialog at entry. mIsCreate makes changeView
     * insert mCustomJson into local storage instead of sending it.
     */
    private boolean mIsFirst, mIsCreate;
    /**
     * A value of 2 selects the one-to-one path everywhere in this class; any other value is
     * treated as a group chat.
     */
    private int mChatType;

    private Gson mGson = new Gson();
    private ChatPresenter mPresenter;
    private GongGaoDialog mDialog;
    /**
     * Set at the end of setData and singleChatInit2, after setChatInfo; onStart refreshes history
     * only once it is true.
     */
    private boolean mHasCreat = false;
    /**
     * Being static, this list is shared by every ChatView instance. It is overwritten whenever a
     * group conversation is fetched, and entries are consumed from the end as the user taps the
     * mention bar.
     */
    static List<V2TIMGroupAtInfo> mAtInfoList;  // @我的信息
    /**
     * False only while getOtherInfo writes a mention into the input box; during that window
     * onStartGroupMemberSelectActivity does nothing.
     */
    private boolean mStepAtActivity = true;
    /**
     * -1 means the caller's group role is not yet known. getMyRole fills it, or sendHongBao fills
     * it lazily before choosing which screen to open.
     */
    private int mRole = -1;

    /**
     * Cached from the group-info callback in initLister and reused by the share dialogs and the
     * group-detail launch. mGroupHead and mGroupName become null if that lookup returns no group
     * info.
     */
    private String mGroupName = "", mGroupHead = "", mGroupDes = "", mOwnerName = "";  // 用于加群链接分享
    private int mMemberNum = 0;

    private XiaoHaoGroupListDialog mGroupListDialog;
    private ShareGroupToGroupDialog mShareGroupToGroupDialog;
    private XiaoHaoShareDialog mXiaoHaoShareDialog;

    /**
     * Only stores the arguments; no IM call happens until initData runs.
     */
    public ChatView(Context context, String groupId, String customJson, boolean isFirst, boolean isCreate, int chatType) {
        super(context);
        this.mGroupId = groupId;
        this.mCustomJson = customJson;
        this.mIsFirst = isFirst;
        this.mIsCreate = isCreate;
        this.mChatType = chatType;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The presenter must be a ChatPresenter, or this cast throws ClassCastException.
        this.mPresenter = (ChatPresenter) presenter;
    }

    @Override
    public void viewClick(View view) {
    }

    @Override
    public void initData() {
        // 使用默认UI
        mChatLayout.initDefault();
        // 设置红包和@成员选择监听
        mChatLayout.getInputLayout().setHongBaoLister(this);
        mChatLayout.getInputLayout().setStartActivityListener(this);
        // Passing false keeps the quick-reply action available; a tap on it arrives in
        // kuaiJieReturn.
        mChatLayout.getInputLayout().disableKuaiJieReturn(false);
        // A null animator turns off RecyclerView's default change animations, so updated message
        // rows are redrawn in place instead of cross-fading.
        mChatLayout.getMessageLayout().setItemAnimator(null);
        // 右侧消息字体颜色
        mChatLayout.getMessageLayout().setRightChatContentFontColor(CommonUtils.getColor(R.color.white));

        mChatLayout.getMessageLayout().setLeftChatContentFontColor(CommonUtils.getColor(R.color.black));
        // 设置tips消息背景和字体颜色
        mChatLayout.getMessageLayout().setTipsMessageBubble(CommonUtils.getResources().getDrawable(R.drawable.shap_d5d5d5_100));
        mChatLayout.getMessageLayout().setTipsMessageFontColor(CommonUtils.getColor(R.color.white));
        // 设置时间条背景和字体颜色
        mChatLayout.getMessageLayout().setChatTimeBubble(CommonUtils.getResources().getDrawable(R.drawable.shap_d5d5d5_100));
        mChatLayout.getMessageLayout().setChatTimeFontColor(CommonUtils.getColor(R.color.white));

        // isFastClick gates the tap, so rapid repeated taps do not open several support screens.
        mChatLayout.getInputLayout().setOnKeFuClickLister(view -> {
            if (CommonUtils.isFastClick())
                KeFuActivity.startSelf(mContext);
        });

        initLister();
        // The announcement list is requested only for the first entry into a group chat. The
        // trailing true routes the result to showGongGao through getGongGaoListSuccess.
        if (mIsFirst && mChatType != 2) {
            mPresenter.getGongGaoList(mGroupId, 1, null, true);
        }
    }

    /**
     * Wires message and avatar click handlers. For groups it starts the async group-info, role and
     * mention lookups; for one-to-one chats it starts the user-info lookup that builds the chat.
     */
    private void initLister() {
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // In one-to-one chats a long press shows no menu. In groups the caller's own
                // member record is fetched first so the popup menu gets the role; role 0 is used
                // when the lookup fails or returns nothing.
                if (mChatType != 2) {
                    List<String> list = new ArrayList<>();
                    list.add(Constant.mId);
                    V2TIMManager.getGroupManager().getGroupMembersInfo(mGroupId, list, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                        @Override
                        public void onError(int code, String desc) {
                            mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view, 0);
                        }

                        @Override
                        public void onSuccess(List<V2TIMGroupMemberFullInfo> list) {
                            int role = 0;
                            if (list != null && list.size() > 0 && list.get(0) != null) {
                                role = list.get(0).getRole();
                            }
                            mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view, role);
                        }
                    });
                }
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (messageInfo == null) return;
                // The sender's current membership is rechecked in getUserInfo before any detail
                // screen opens.
                getUserInfo(messageInfo.getFromUser());
            }

            @Override
            public void onUserIconLongClick(View view, int position, MessageInfo messageInfo) {
                if (mChatType != 2) {
                    // In group chats, a long press on an avatar inserts an @ mention of that user
                    // into the input box through getOtherInfo.
                    getOtherInfo(messageInfo.getFromUser());
                }
            }
        });

        if (mChatType != 2) {
            List<String> list = new ArrayList<>();
            list.add(mGroupId);
            // The group-info callback drives the whole build chain for groups: on success it fills
            // the cached fields and calls getMyRole, which in turn calls setData.
            V2TIMManagerImpl.getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                @Override
                public void onError(int code, String desc) {
                    // On failure the chat is still built, with no title, no face URL and role -1.
                    setData(null, null, -1);
                }

                @Override
                public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                    String groupName = null, groupFaceUrl = null;
                    // Every field read below is guarded, so an empty result list or missing group
                    // info leaves the locals null and the muted banner untouched.
                    if (v2TIMGroupInfoResults != null && v2TIMGroupInfoResults.size() > 0 && v2TIMGroupInfoResults.get(0) != null
                            && v2TIMGroupInfoResults.get(0).getGroupInfo() != null) {
                        groupName = v2TIMGroupInfoResults.get(0).getGroupInfo().getGroupName();
                        mMemberNum = v2TIMGroupInfoResults.get(0).getGroupInfo().getMemberCount();
                        mGroupDes = v2TIMGroupInfoResults.get(0).getGroupInfo().getIntroduction();
                        mOwnerName = v2TIMGroupInfoResults.get(0).getGroupInfo().getOwner();
                        groupFaceUrl = v2TIMGroupInfoResults.get(0).getGroupInfo().getFaceUrl();

                        // 全体禁言判断
                        if (v2TIMGroupInfoResults.get(0).getGroupInfo().isAllMuted()) {
                            mChatLayout.getJinYanNoticeTxt().setVisibility(View.VISIBLE);
                            mChatLayout.getJinYanNoticeTxt().setText("管理员开启了全体禁言");
                        } else {
                            mChatLayout.getJinYanNoticeTxt().setVisibility(View.GONE);
                        }
                    }
                    mGroupHead = groupFaceUrl;
                    mGroupName = groupName;

                    getMyRole(groupName, groupFaceUrl);
                }
            });

            // 判断是否有@我的消息
            V2TIMManager.getConversationManager().getConversation(String.format("group_%s", mGroupId), new V2TIMValueCallback<V2TIMConversation>() {
                @Override
                public void onSuccess(V2TIMConversation v2TIMConversation) {
                    if (v2TIMConversation == null) return;
                    // 部分 @ 消息
                    mAtInfoList = v2TIMConversation.getGroupAtInfoList();
                    // The last message is captured here so the mention bar can load history
                    // relative to it when tapped.
                    V2TIMMessage v2TIMMessage = v2TIMConversation.getLastMessage();
                    updateAtInfoLayout();
                    mChatLayout.getAtInfoLin().setOnClickListener(view -> {
                        // A tap with no pending mentions just hides the bar.
                        if (mAtInfoList == null || mAtInfoList.isEmpty()) {
                            mChatLayout.getAtInfoLin().setVisibility(View.GONE);
                            return;
                        }
                        mChatLayout.getAtInfoLin().setVisibility(View.GONE);
                        if (mChatLayout.getChatManager() != null) {
                            // The last entry in the list is the one loaded and jumped to first.
                            mChatLayout.getChatManager().getAtInfoChatMessages(mAtInfoList.get(mAtInfoList.size() - 1).getSeq(), v2TIMMessage, new IUIKitCallBack() {
                                @Override
                                public void onSuccess(Object data) {
                                    // The list may have been replaced or emptied by another fetch
                                    // while the load ran, so it is checked again before indexing.
                                    if (mAtInfoList == null || mAtInfoList.size() < 1) {
                                        updateAtInfoLayout();
                                        return;
                                    }
                                    // 滚动到最后一条@消息的位置
                                    mChatLayout.getMessageLayout().scrollToPosition((int) mAtInfoList.get(mAtInfoList.size() - 1).getSeq());
                                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mChatLayout.getMessageLayout().getLayoutManager();
                                    linearLayoutManager.scrollToPositionWithOffset((int) mAtInfoList.get(mAtInfoList.size() - 1).getSeq(), 0);
                                    // Popping the consumed entry makes the next tap go to the
                                    // previous mention. updateAtInfoLayout then hides the bar once
                                    // the list is empty, or relabels it from the remaining
                                    // entries.
                                    mAtInfoList.remove(mAtInfoList.size() - 1);
                                    updateAtInfoLayout();
                                }

                                @Override
                                public void onError(String module, int errCode, String errMsg) {
                                    Log.e("Tag", "module:" + module + "  errCode:" + errCode + " errMsg" + errMsg);
                                }
                            });
                        }
                    });
                }

                // Errors are ignored; the mention bar keeps whatever visibility the layout gave
                // it.
                @Override
                public void onError(int code, String desc) {

                }
            });
            // A tap clears and hides the notice before opening the group-apply screen, so it does
            // not stay visible after the user has acted on it.
            mChatLayout.getNoticeView().setOnNoticeClickListener(view -> {
                mChatLayout.getNoticeView().getContent().setText("");
                mChatLayout.getNoticeView().setVisibility(View.GONE);
                GroupApplyActivity.startSelf(mContext);
            });
        } else {
            // 单聊设置
            singleChatInit(false);
        }
    }


    /**
     * Looks up the logged-in user's member record in this group. Both callbacks end in setData, so
     * the group chat is built whether or not the role lookup succeeds. On failure mRole keeps its
     * previous value, -1 on first load.
     */
    private void getMyRole(String groupName, String groupFaceUrl) {
        List<String> list = new ArrayList<>();
        list.add(V2TIMManager.getInstance().getLoginUser());
        V2TIMManagerImpl.getGroupManager().getGroupMembersInfo(mGroupId, list, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onError(int code, String desc) {
                setData(groupName, groupFaceUrl, mRole);
            }

            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfo) {
                if (v2TIMGroupMemberFullInfo != null && v2TIMGroupMemberFullInfo.size() > 0 && v2TIMGroupMemberFullInfo.get(0) != null) {
                    mRole = v2TIMGroupMemberFullInfo.get(0).getRole();
                }
                setData(groupName, groupFaceUrl, mRole);
            }
        });
    }

    /**
     * Empties the message list only when msg equals this chat's group ID; any other ID, or an
     * empty one, is ignored.
     */
    public void clearGroupMsg(String msg) {
        if (!TextUtils.isEmpty(msg) && msg.equals(mGroupId)) {
            if (mChatLayout.getAdapter() != null)
                mChatLayout.getAdapter().setDataSource(null);
        }
    }

    /**
     * Opens the member detail screen only if the user is still returned as a member of this group.
     * An empty result shows a left-group toast, and a lookup error does nothing.
     */
    private void getUserInfo(String id) {
        // 重新筛查一遍该id是否是群成员
        ArrayList<String> list = new ArrayList<>();
        list.add(id);
        V2TIMManager.getGroupManager().getGroupMembersInfo(mGroupId, list, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfo) {
                if (v2TIMGroupMemberFullInfo == null || v2TIMGroupMemberFullInfo.size() < 1) {
                    showToast("该用户已退出或被踢出群聊");
                } else {
                    ChatInfo info = new ChatInfo();
                    info.setId(id);
                    MemberDetailActivity.startSelf(mContext, id, mGroupId, mChatType);
                }
            }
        });
    }

    // 获取其他非群成员信息
    private void getOtherInfo(String userId) {
        ArrayList<String> list = new ArrayList<>();
        list.add(userId);
        V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onError(int code, String desc) {
                showToast("获取用户信息失败");
            }

            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                if (v2TIMUserFullInfos != null && v2TIMUserFullInfos.size() > 0) {
                    V2TIMUserFullInfo fullInfo = v2TIMUserFullInfos.get(0);
                    if (fullInfo != null) {
                        // mStepAtActivity is cleared around both updateInputText calls and
                        // restored right after, so the inserted "@" cannot start the member
                        // picker.
                        mStepAtActivity = false;
                        mChatLayout.getInputLayout().updateInputText("@");
                        mChatLayout.getInputLayout().updateInputText((TextUtils.isEmpty(fullInfo.getNickName()) ? fullInfo.getUserID() + "" : fullInfo.getNickName()), fullInfo.getUserID() + "");
                        mStepAtActivity = true;
                    } else {
                        showToast("获取用户信息失败");
                    }
                }
            }
        });
    }

    // 更新@layout
    final void updateAtInfoLayout() {
        int atInfoType = getAtInfoType(mAtInfoList);
        switch (atInfoType) {
            case 0:
            default:
                mChatLayout.getAtInfoLin().setVisibility(View.GONE);
                break;
            case 1:
                mChatLayout.getAtInfoLin().setVisibility(View.VISIBLE);
                mChatLayout.getAtInfoText().setText("[有人@我]");
                break;
            case 2:
                mChatLayout.getAtInfoLin().setVisibility(View.VISIBLE);
                mChatLayout.getAtInfoText().setText("[@所有人]");
                break;
            case 3:
                mChatLayout.getAtInfoLin().setVisibility(View.VISIBLE);
                mChatLayout.getAtInfoText().setText("[有人@我][@所有人]");
                break;
        }
    }

    /**
     * Scans the whole list and encodes 1 for an @-me entry, 2 for an @-all entry and 3 for both.
     * Entries of any other type are ignored. For example, one AT_ME entry plus one AT_ALL entry
     * gives 3, and a null or empty list gives 0.
     */
    private int getAtInfoType(List<V2TIMGroupAtInfo> infoList) {
        int result = 0;
        if (infoList != null && !infoList.isEmpty()) {
            boolean hasAtAll = false, hasAtMe = false;
            for (V2TIMGroupAtInfo atInfo : infoList) {
                if (atInfo.getAtType() == V2TIMGroupAtInfo.AT_TYPE_AT_ME) {
                    hasAtMe = true;
                    continue;
                }
                if (atInfo.getAtType() == V2TIMGroupAtInfo.AT_TYPE_AT_ALL) {
                    hasAtAll = true;
                    continue;
                }
            }

            if (hasAtAll && hasAtMe) {
                result = 3;
            } else if (hasAtAll) {
                result = 2;
            } else if (hasAtMe) {
                result = 1;
            }
        }
        return result;
    }

    /**
     * Configures the title bar, message list, scroll tracking, input actions and title, then for
     * groups handles the pending custom message. It runs on the main thread, through setData's
     * post or from singleChatInit2 inside singleChatInit's post.
     */
    private void changeView(String groupFaceUrl, int role, String groupName) {
        // 获取标题栏样式
        TitleBarLayout titleBar = mChatLayout.getTitleBar();
        // 0xFFFFFFFF is opaque white in ARGB.
        titleBar.setBackgroundColor(0xFFFFFFFF);
        titleBar.setLeftIcon(R.drawable.icon_return_yellow);
        // For groups, the right icon opens group detail with the cached name, description, member
        // count and owner; an empty group ID shows an error toast instead. For one-to-one chats,
        // admin status 1 opens member detail, and anything else refetches the peer and opens the
        // user center through singleChatInit(true).
        titleBar.setOnRightClickListener(view -> {
            if (mChatType != 2) {
                if (TextUtils.isEmpty(mGroupId))
                    ToastUtil.toastShort(CommonUtils.getString(R.string.getInfoErro));
                else
                    GroupDetailActivity.startSelf(mContext, mGroupId, groupFaceUrl, role, mGroupName, mGroupDes, mMemberNum + "", mOwnerName);
            } else {
                if (Constant.mAdminStatus == 1)
                    MemberDetailActivity.startSelf(mContext, mGroupId, mGroupId, mChatType);
                else
                    singleChatInit(true);
            }
        });
        int padding = CommonUtils.dip2px(mContext, 9.0F);
        if (mChatType == 2) {  // 单聊
            // A chat with the account in ChatManagerKit.mAdminId hides both the input bar and the
            // right icon, so such a chat is read-only here.
            if (ChatManagerKit.mAdminId.equals(mGroupId)) {  // 与管理员账号聊天
                mChatLayout.getInputLayout().setVisibility(View.GONE);
                titleBar.getRightIcon().setVisibility(View.GONE);
            } else {
                titleBar.setRightIcon(R.drawable.icon_single_detail);
            }

        } else { // 群聊
            titleBar.setRightIcon(R.drawable.icon_right_more_1);
        }

        // The existing LayoutParams object is resized to 40 dp square, and the 9 dp padding from
        // above is applied on all four sides.
        ViewGroup.LayoutParams params = titleBar.getRightIcon().getLayoutParams();
        params.width = CommonUtils.dip2px(mContext, 40.0F);
        params.height = CommonUtils.dip2px(mContext, 40.0F);
        titleBar.getRightIcon().setPadding(padding, padding, padding, padding);
        MessageLayout messageLayout = mChatLayout.getMessageLayout();
        messageLayout.setAvatar(R.drawable.default_head);

        // Avatar corner radius 50 and a 48 by 48 size are applied to every message row's avatar.
        messageLayout.setAvatarRadius(50);
        messageLayout.setAvatarSize(new int[]{48, 48});
        messageLayout.setLeftNameVisibility(View.VISIBLE);
        messageLayout.setRightNameVisibility(View.VISIBLE);
        messageLayout.setOnCustomMessageDrawListener(new CustomMessageDraw());
        // The message layout reports whether unseen messages arrived, and the new-message bar's
        // visibility follows that flag directly.
        messageLayout.setOnNewMsgLister(isNewMsg -> {
            if (isNewMsg)
                mChatLayout.getNewMsgLin().setVisibility(View.VISIBLE);
            else
                mChatLayout.getNewMsgLin().setVisibility(View.GONE);
        });
        mChatLayout.getMessageLayout().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check runs once scrolling stops.
                // With 30 items, last visible position 29 hides the new-message bar.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一条显示的消息位置
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int lastItemPosition = -1;
                    // GridLayoutManager is a subclass of LinearLayoutManager, so both branches end
                    // in the same findLastVisibleItemPosition call.
                    if (layoutManager instanceof GridLayoutManager) {
                        lastItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        //获取最后一个可见view的位置
                        lastItemPosition = linearManager.findLastVisibleItemPosition();

                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        //StaggeredGridLayoutManager每一列各有一个最后可见位置，取其中最大值
                        int[] positions = new int[staggeredGridLayoutManager.getSpanCount()];
                        staggeredGridLayoutManager.findLastVisibleItemPositions(positions);
                        lastItemPosition = findMax(positions);
                    }
                    //已滚动到最后一条消息时隐藏新消息提示
                    if (lastItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        mChatLayout.getNewMsgLin().setVisibility(View.GONE);
                    }
                }
            }
        });

        // Tapping the bar jumps to the newest message and hides the bar, without waiting for the
        // scroll listener.
        mChatLayout.getNewMsgLin().setOnClickListener(view -> {
            messageLayout.scrollToEnd();
            mChatLayout.getNewMsgLin().setVisibility(View.GONE);
        });

        // 输入栏UI初始化
        InputLayout inputLayout = mChatLayout.getInputLayout();
        // 隐藏发送文件操作
        inputLayout.disableSendFileAction(true);
        inputLayout.disableVideoRecordAction(true);
        // 请求视频通话 音频通话按钮是否可见
        List<String> list = new ArrayList<>();
        list.add(Constant.mId);
        inputLayout.disableVideoCallAction(true);
        // The FuBao action is turned off in one-to-one chats and left on in groups.
        if (mChatType == 2) {
            inputLayout.disableFuBaoAction(true);
        } else {
            inputLayout.disableFuBaoAction(false);
        }
        // Voice input stays disabled if the role lookup fails.
        V2TIMManager.getGroupManager().getGroupMembersInfo(mGroupId, list, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onError(int code, String desc) {
                inputLayout.disableAudioInput(true);
            }

            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> list) {
                int role = 0;
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    role = list.get(0).getRole();
                }
                // 只有GAME群的管理员和群主才可以发送语音
                if ((role == 300 && mGroupId.contains("GAME")) || (role == 400 && mGroupId.contains("GAME"))) {
                    inputLayout.disableAudioInput(false);
                } else {
                    inputLayout.disableAudioInput(true);
                }
            }
        });

        // 设置标题
        titleBar.setTitle(groupName == null ? "" : groupName, ITitleBarLayout.POSITION.MIDDLE);
        if (mChatType != 2) {
            titleBar.getRight2Icon().setVisibility(View.VISIBLE);
            // The second right icon refetches page 1 of the announcements and opens the dialog,
            // because true routes the result to showGongGao.
            titleBar.setOnRight2ClickListener(view -> mPresenter.getGongGaoList(mGroupId, 1, null, true));
            if (!TextUtils.isEmpty(mCustomJson)) {
                MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(mCustomJson);
                // A newly created group gets the custom message inserted into local storage and
                // then shown through notifyChange; otherwise the message is sent to the group.
                if (mIsCreate) {
                    TxImUtils.getInstance().insertGroupMessageToLocalStorage(messageInfo, mGroupId,
                            new TxImUtils.InsertGroupMessageCallBack() {
                                @Override
                                public void insertGroupMessageSuccess(MessageInfo info) {
                                    mChatLayout.notifyChange(info);
                                }
                            });
                } else {
                    mChatLayout.sendMessage(messageInfo, false);
                }
            }
        } else {
            titleBar.getRight2Icon().setVisibility(View.GONE);
        }
    }

    /**
     * Returns the largest entry and needs at least one element, since it starts from positions[0].
     * For example, positions {7, 9} returns 9.
     */
    private int findMax(int[] positions) {
        int max = positions[0];
        for (int value : positions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }


    /**
     * Builds the group ChatInfo and calls changeView, all inside a post. The chat name is set only
     * when it is non-empty, and setIsManager is applied only to group IDs containing "USER".
     * mHasCreat is set last, so onStart never refreshes history for a chat that has no info yet.
     */
    public void setData(String groupName, String groupFaceUrl, int role) {
        // 子线程数据，放到主线程来处理
        MainHandler.getInstance().post(() -> {
            ChatInfo mChatInfo = new ChatInfo();
            mChatInfo.setId(mGroupId);
            mChatInfo.setRole(role);
            mChatInfo.setType(V2TIMConversation.V2TIM_CONVERSATION_TYPE_GROUP);
            if (!TextUtils.isEmpty(groupName))
                mChatInfo.setChatName(groupName);
            mChatLayout.setChatInfo(mChatInfo);
            mChatLayout.setVipTime(Constant.mVipExpiryTime);
            if (mChatType != 2) {
                if (mGroupId.contains("USER")) {
                    mChatLayout.setIsManager(Constant.mAdminStatus);
                }
            }
            changeView(groupFaceUrl, role, groupName);
            mHasCreat = true;
        });
    }

    /**
     * With isJump false, the fetched nickname builds the one-to-one chat; with isJump true, the
     * nickname and face URL open the user center. Both callbacks post to the main thread before
     * touching views. On error, a build still happens with an empty name, while a jump only shows
     * a toast.
     */
    private void singleChatInit(boolean isJump) {
        List<String> list = new ArrayList<>();
        list.add(mGroupId);
        V2TIMManagerImpl.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                MainHandler.getInstance().post(() -> {
                    String name = "";
                    String url = "";
                    if (v2TIMUserFullInfos != null && v2TIMUserFullInfos.size() > 0 && v2TIMUserFullInfos.get(0) != null) {
                        V2TIMUserFullInfo info = v2TIMUserFullInfos.get(0);
                        name = info.getNickName();
                        url = info.getFaceUrl();
                    }
                    if (!isJump) {
                        singleChatInit2(name);
                    } else {
                        UserCenterActivity.startSelf(mContext, url, name, mGroupId, false);
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                MainHandler.getInstance().post(() -> {
                    if (!isJump) {
                        singleChatInit2("");
                    } else {
                        showToast("获取用户信息失败，请稍后重试");
                    }
                });
            }
        });
    }

    /**
     * Same steps as setData for a one-to-one chat: C2C type, role 0 and an empty face URL. It must
     * run on the main thread, because changeView touches views.
     */
    public void singleChatInit2(String name) {
        ChatInfo mChatInfo = new ChatInfo();
        mChatInfo.setId(mGroupId);
        mChatInfo.setRole(0);
        mChatInfo.setType(V2TIMConversation.V2TIM_CONVERSATION_TYPE_C2C);
        if (!TextUtils.isEmpty(name))
            mChatInfo.setChatName(name);
        mChatLayout.setChatInfo(mChatInfo);
        mChatLayout.setVipTime(Constant.mVipExpiryTime);
        changeView("", 0, name);
        mHasCreat = true;
    }

    /**
     * Refreshes the message history when the screen returns, but only after the chat info has been
     * set.
     */
    public void onStart() {
        if (mHasCreat) {
            mChatLayout.historyDataNotify();
        }
    }

    /**
     * One dialog instance is reused across calls, and its listener and arguments are reset each
     * time. isAdded guards against showing a fragment that is already attached, which the
     * FragmentManager rejects with an exception.
     */
    private void showGongGao(ArrayList<GongGaoBean.GgBean> list) {
        if (mDialog == null) {
            mDialog = new GongGaoDialog();
        }
        mDialog.setLister(this);
        mDialog.setArguments(GongGaoDialog.getBundle(list));
        if (!mDialog.isAdded())
            mDialog.show(mActivity.getSupportFragmentManager(), "GongGao");
    }

    @Override
    public void getGongGaoData(int page, SmartRefreshLayout layout) {
        mPresenter.getGongGaoList(mGroupId, page, layout, false);
    }

    @Override
    public void sendHongBao() {
        if (mRole == -1) {
            List<String> list = new ArrayList<>();
            list.add(mGroupId);
            V2TIMManagerImpl.getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                @Override
                public void onError(int code, String desc) {
                    MainHandler.getInstance().post(() -> FuBaoPayActivity.startSelf(mActivity, mGroupId));
                }

                @Override
                public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                    MainHandler.getInstance().post(() -> {
                        if (v2TIMGroupInfoResults != null && v2TIMGroupInfoResults.size() > 0 && v2TIMGroupInfoResults.get(0) != null && v2TIMGroupInfoResults.get(0).getGroupInfo() != null) {
                            mRole = v2TIMGroupInfoResults.get(0).getGroupInfo().getRole();
                            if ((mRole == 400 || mRole == 300)) {
                                if (mGroupId.contains("USER"))
                                    FuBaoPayActivity.startSelf(mActivity, mGroupId);
                                else
                                    SendHbActivity.startSelf(mActivity, mGroupId);
                            } else
                                FuBaoPayActivity.startSelf(mActivity, mGroupId);
                        } else {
                            FuBaoPayActivity.startSelf(mActivity, mGroupId);
                        }
                    });

                }
            });
        } else {
            if ((mRole == 400 || mRole == 300) && mGroupId.contains("GAME"))
                SendHbActivity.startSelf(mActivity, mGroupId);
            else
                FuBaoPayActivity.startSelf(mActivity, mGroupId);
        }
    }

    @Override
    public void kuaiJieReturn() {
        // Request code 200 is the one that onActivityResult matches for the quick-reply result.
        if (CommonUtils.isFastClick())
            KuaiJieReturnActivity.startSelf(mContext, 200);
    }

    /**
     * Any exception, such as a null data intent in the first two branches, is caught and printed,
     * so that result is simply dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Result 102 for request 101 carries a serialized TxMsgBean under "bundle" then
            // "data"; it is serialized back to JSON with Gson and sent as a custom message.
            if (requestCode == 101 && resultCode == 102) {
                Bundle bundle = data.getBundleExtra("bundle");
                TxMsgBean txMsgBean = (TxMsgBean) bundle.getSerializable("data");
                String json = mGson.toJson(txMsgBean);
                MessageInfo info = MessageInfoUtil.buildCustomMessage(json);
                mChatLayout.sendMessage(info, false);
            } else if (requestCode == 1 && resultCode == 3) {
                String userId = data.getStringExtra("user_id_select");
                String userNamecard = data.getStringExtra("user_namecard_select");
                mChatLayout.getInputLayout().updateInputText(userNamecard, userId);
            } else if (requestCode == 200 && resultCode == 200) {
                if (data != null) {
                    String content = data.getStringExtra("content");
                    if (!TextUtils.isEmpty(content)) {
                        mChatLayout.sendMessage(MessageInfoUtil.buildTextMessage(content), false);
                    } else {
                        showToast("快捷回复失败，未获取到内容");
                    }
                }
            } else if (requestCode == 300 && resultCode == 300) {
                mPresenter.getGongGaoList(mGroupId, 1, null, true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartGroupMemberSelectActivity() {
        if (mStepAtActivity) {
            //组装参数，启动群成员选择界面
            GroupInfo mGroupInfo = new GroupInfo();
            mGroupInfo.setType(V2TIMConversation.V2TIM_CONVERSATION_TYPE_GROUP);
            mGroupInfo.setChatName("");
            mGroupInfo.setId(mGroupId);
            Intent intent = new Intent(mContext, StartGroupMemberSelectActivity.class);
            intent.putExtra("groupInfo", mGroupInfo);
            mActivity.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void getGongGaoListSuccess(ArrayList<GongGaoBean.GgBean> ggBeans, int page, boolean b) {
        if (b) {
            showGongGao(ggBeans);
        } else {
            if (mDialog != null)
                mDialog.setData(ggBeans, page);
        }
    }


    /**
     * Splits mGroupId on "#" into the gameType and gameId query values. "A#B" gives gameType A and
     * gameId B. "A#B#C", or "A#" (which split turns into a single element), keeps the whole ID as
     * gameType with an empty gameId. An ID without "#" is used as is.
     */
    public void showShareDialog() {
        if (mXiaoHaoShareDialog == null)
            mXiaoHaoShareDialog = new XiaoHaoShareDialog();
        String groupId = "", clickId = "";
        if (!TextUtils.isEmpty(mGroupId) && mGroupId.contains("#")) {
            String[] split = mGroupId.split("#");
            if (split != null && split.length == 2) {
                groupId = split[0];
                clickId = split[1];
            } else {
                groupId = mGroupId;
            }
        } else {
            if (!TextUtils.isEmpty(mGroupId))
                groupId = mGroupId;
        }
        String shareContent = HttpUrl.GROUP_SHARE + "?gameType=" + groupId + "&gameId=" + clickId + "&cpsId=" + APPUtil.getAgentId()
                + "#示例手游，超多福利的手游平台，分享手游群聊【" + mGroupName + "】给你，一起加入聊天吧~";
        Bundle shareBundle = XiaoHaoShareDialog.getBundle(mGroupName, mGroupName, mGroupHead, shareContent);
        // The share dialog's group option leads into selectGroup, which picks a target group for
        // an in-app share.
        mXiaoHaoShareDialog.setLister(new XiaoHaoShareDialog.ShareLister() {
            @Override
            public void shareGroup() {
                selectGroup();
            }
        });
        mXiaoHaoShareDialog.setArguments(shareBundle);
        if (!mXiaoHaoShareDialog.isAdded()) {
            // showNow commits the fragment transaction immediately instead of scheduling it.
            mXiaoHaoShareDialog.showNow(mActivity.getSupportFragmentManager(), "XiaoHaoShare");
        }
    }

    /**
     * A user who is not logged in is sent to the login flow and no list is shown. Otherwise the
     * group-list dialog is reused, and picking a group there continues to shareGroupToGroup.
     */
    private void selectGroup() {
        if (!Constant.mIsLogined) {
            LoginUtils.loginClick(mActivity, this);
            return;
        }
        if (mGroupListDialog == null)
            mGroupListDialog = new XiaoHaoGroupListDialog();
        Bundle bundle = XiaoHaoGroupListDialog.getBundle("");
        mGroupListDialog.setArguments(bundle);
        mGroupListDialog.setLister(new XiaoHaoGroupListDialog.ClikLister() {
            @Override
            public void shareDetailGroup(String groupId, String groupName, String groupFaceUrl) {
                shareGroupToGroup(groupId, groupName, groupFaceUrl);
            }

            @Override
            public void joinDetailGroup(String groupId) {
            }
        });
        if (!mGroupListDialog.isAdded())
            mGroupListDialog.show(mActivity.getSupportFragmentManager(), "XiaoHaoGroupList");
    }

    /**
     * Opens a confirmation dialog describing this group and the chosen target chat. The sharer
     * label is Constant.mRole, or, when that is empty, a value derived from the user name through
     * CommonUtils.operatePhone. finalRole exists because role is reassigned, so it is not
     * effectively final and cannot be captured by the anonymous listener.
     */
    public void shareGroupToGroup(String chatId, String groupName, String groupFaceUrl) {
        if (mShareGroupToGroupDialog == null) {
            mShareGroupToGroupDialog = new ShareGroupToGroupDialog();
        }
        String role = "";
        if (TextUtils.isEmpty(Constant.mRole)) {
            role += CommonUtils.operatePhone(Constant.mUserName);
        } else {
            role = Constant.mRole;
        }
        Bundle bundle = ShareGroupToGroupDialog.getBundle(chatId, mGroupHead, mGroupName, role, mMemberNum + "", groupName, groupFaceUrl);
        mShareGroupToGroupDialog.setArguments(bundle);
        String finalRole = role;
        mShareGroupToGroupDialog.setLister(new ShareGroupToGroupDialog.ShareToGroupLister() {
            @Override
            public void share(String groupId, String chatId) {
                // The chatId here is the callback's own parameter, which shadows the method's
                // chatId argument.
                shareToGroup(chatId, mMemberNum + "", mGroupHead, mGroupName, finalRole);
            }

            @Override
            public void showSelectGroup() {
                selectGroup();
            }
        });

        if (!mShareGroupToGroupDialog.isAdded())
            mShareGroupToGroupDialog.show(mActivity.getSupportFragmentManager(), "ShareGroupToGroupDialog");
    }

    /**
     * Packs this group's ID, member count, face URL, name and the sharer label (stored as the
     * owner field) into a "groupShare" custom message. It then opens the target chat with that
     * JSON. If Gson throws, the target chat is still opened, but with an empty JSON string.
     */
    private void shareToGroup(String chatId, String memberNum, String groupHead, String groupName, String role) {
        if (TextUtils.isEmpty(chatId)) {
            showToast("分享失败，获取群信息失败");
            return;
        }
        CustomMsgBean<GroupShareBean> msgBean = new CustomMsgBean<>();
        GroupShareBean shareBean = new GroupShareBean();
        // 拼接用户群信息
        shareBean.setGroupId(mGroupId);
        shareBean.setGroupMemberCount(memberNum);
        shareBean.setGroupFaceURL(groupHead);
        shareBean.setGroupName(groupName);
        shareBean.setGroupOwner(role);

        msgBean.setCustomMsg_type("groupShare");
        msgBean.setData(shareBean);
        String json = "";
        try {
            json = new Gson().toJson(msgBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChatActivity.startSelfAndShare(mContext, chatId, json);
    }

    /**
     * Delegates to the chat layout to reload its list of pending group applications.
     */
    public void loadApplyData() {
        mChatLayout.loadApplyList();
    }

    public void shareGroupClick(String groupId) {
        // Opens the join screen for the given group ID.
        JoinGroupActivity.startSelf(mContext, groupId);
    }

    @Override
    public boolean handleStartGroupLiveActivity() {
        return false;
    }
}
