/*
 * Shows the read-only history of one IM group chat: the chat layout is set up with its input bar
 * hidden, and the SDK is queried for the group's profile, the caller's role and any pending
 * @-mentions. Group info arrives asynchronously and feeds setData, which posts to the main thread
 * to attach a ChatInfo, restyle the title bar through changeView and mark the view as created so
 * that onStart may refresh history. The cached group fields are later passed to
 * GroupDetailActivity. The announcement button starts a presenter round trip that ends in
 * getGongGaoListSuccess, and GongGaoDialog asks for further pages through getGongGaoData.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.bean.GongGaoBean;
import com.g07072.gamebox.bean.TxMsgBean;
import com.g07072.gamebox.dialog.GongGaoDialog;
import com.g07072.gamebox.mvp.activity.GroupDetailActivity;
import com.g07072.gamebox.mvp.activity.MemberDetailActivity;
import com.g07072.gamebox.mvp.activity.SendHbActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.ChatContract;
import com.g07072.gamebox.mvp.presenter.ChatPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.CustomMessageDraw;
import com.g07072.gamebox.util.MainHandler;
import com.g07072.gamebox.util.MyChatLayout;
import com.g07072.gamebox.util.RxBus;
import com.g07072.gamebox.util.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMCallback;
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
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.StartGroupMemberSelectActivity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊消息记录
 */
public class ChatRecordView extends BaseView implements ChatContract.View, InputLayout.HongBaoLister, InputLayout.onStartActivityListener, GongGaoDialog.DataLister {

    /**
     * Becomes true only inside setData's main-thread task; until then onStart skips
     * historyDataNotify, because no ChatInfo has been attached yet.
     */
    private boolean mHasCreat = false;
    /**
     * Cleared by getOtherInfo while it writes an @-mention into the input, so
     * onStartGroupMemberSelectActivity returns early instead of opening the member picker; it is
     * set back to true right after.
     */
    private boolean mStepAtActivity = true;
    String mGroupId;
    /**
     * Group fields default to empty strings and are filled by the getGroupsInfo success callback;
     * if the title bar's right button is tapped before that, or the lookup fails,
     * GroupDetailActivity receives these defaults.
     */
    private String mNameStr, mGroupName = "", mGroupHead = "", mGroupDes = "", mOwnerName = "", mGongGao;
    /**
     * Member count from the same lookup, passed on as a string, so it arrives as "0" until group
     * info has loaded.
     */
    private int mMemberNum = 0;
    private ChatPresenter mPresenter;
    @BindView(R.id.chat_layout)
    MyChatLayout mChatLayout;

    /**
     * groupId must be set here before initData runs, since every SDK query there and every later
     * click handler reads mGroupId.
     */
    public ChatRecordView(Context context, String groupId) {
        super(context);
        this.mGroupId = groupId;
    }

    @Override
    public void viewClick(View view) {

    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast throws ClassCastException if a presenter other than a ChatPresenter is
        // supplied.
        mPresenter = (ChatPresenter) presenter;
    }

    @Override
    public void initData() {
        mChatLayout.initDefault();
        mChatLayout.getInputLayout().setHongBaoLister(this);
        mChatLayout.getInputLayout().setStartActivityListener(this);
        // The right title clears this group's history through the IM SDK; on success the shown
        // list is emptied and a CLEAR_GROUP_MESSAGE event carrying the group id is posted on RxBus
        // for any subscriber.
        mChatLayout.getTitleBar().getRightTitle().setOnClickListener(v -> V2TIMManager.getMessageManager().clearGroupHistoryMessage(mGroupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                //更新ui
                MainHandler.getInstance().post(() -> {
                    if (mChatLayout.getAdapter() != null) {
                        // Passing null as the data source empties the displayed list.
                        mChatLayout.getAdapter().setDataSource(null);
                    }
                    BusBean bean = new BusBean();
                    bean.setTag(RxBus.CLEAR_GROUP_MESSAGE);
                    bean.setGroupId(mGroupId);
                    RxBus.getInstance().post(bean);
                });
            }

            @Override
            public void onError(int code, String desc) {
                MainHandler.getInstance().post(() -> showToast("出现错误：" + code + "-" + desc));
            }
        }));
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // The pop-up menu depends on the caller's role in this group, so the caller's own
                // member record (Constant.mId) is fetched first.
                List<String> userIds = new ArrayList<>();
                userIds.add(Constant.mId);
                V2TIMManager.getGroupManager().getGroupMembersInfo(mGroupId, userIds, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                        // Role stays 0 when the result is null, empty or has a null first entry,
                        // and the error path also passes 0, so a failed lookup still shows the
                        // menu with that default role.
                        int myRole = 0;
                        if (v2TIMGroupMemberFullInfos != null && v2TIMGroupMemberFullInfos.size() > 0 && v2TIMGroupMemberFullInfos.get(0) != null) {
                            myRole = v2TIMGroupMemberFullInfos.get(0).getRole();
                        }
                        mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view, myRole);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view, 0);
                    }

                });
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (null == messageInfo) {
                    return;
                }
                // Opens the member page only after getUserInfo confirms the sender is still in the
                // group.
                getUserInfo(messageInfo.getFromUser());
            }

            @Override
            public void onUserIconLongClick(View view, int position, MessageInfo messageInfo) {
                // Long-pressing an avatar turns into an @-mention of that sender in the input box.
                getOtherInfo(messageInfo.getFromUser());
            }
        });
        List<String> list = new ArrayList<>();
        list.add(mGroupId);
        // Fetches the profile of this single group; the first result fills the cached fields later
        // used by the title bar's detail page.
        V2TIMManagerImpl.getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                String str = null;
                String url = null;
                int role = -1;
                // Every level is null-checked; if any is missing, name and face URL stay null and
                // role stays -1, the same values the error path sends to setData.
                if (v2TIMGroupInfoResults != null && v2TIMGroupInfoResults.size() > 0 && v2TIMGroupInfoResults.get(0) != null && v2TIMGroupInfoResults.get(0).getGroupInfo() != null) {
                    str = v2TIMGroupInfoResults.get(0).getGroupInfo().getGroupName();
                    url = v2TIMGroupInfoResults.get(0).getGroupInfo().getFaceUrl();
                    role = v2TIMGroupInfoResults.get(0).getGroupInfo().getRole();
                    mMemberNum = v2TIMGroupInfoResults.get(0).getGroupInfo().getMemberCount();
                    mGroupDes = v2TIMGroupInfoResults.get(0).getGroupInfo().getIntroduction();
                    mGroupHead = url;
                    mGroupName = str;
                    mOwnerName = v2TIMGroupInfoResults.get(0).getGroupInfo().getOwner();
                }
                // setData runs on both success and failure, so the chat layout is configured even
                // without group details.
                setData(str, url, role);
            }

            @Override
            public void onError(int code, String desc) {
                setData(null, null, -1);
            }
        });
        // Group conversation ids are "group_" plus the group id, e.g. group id 123 gives
        // "group_123".
        V2TIMManager.getConversationManager().getConversation(String.format("group_%s", mGroupId), new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {
                if (v2TIMConversation == null) {
                    return;
                }
                // The pending @-mentions go into the static list read by updateAtInfoLayout and by
                // the banner's click handler below.
                mAtInfoList = v2TIMConversation.getGroupAtInfoList();
                // The conversation's last message is captured once here and reused as the anchor
                // for every later jump.
                V2TIMMessage lastMessage = v2TIMConversation.getLastMessage();
                updateAtInfoLayout();
                // Each banner tap handles the last entry of mAtInfoList: it loads messages around
                // that mention's sequence number, scrolls there, then removes the entry and
                // recomputes the banner.
                mChatLayout.getAtInfoLin().setOnClickListener(v -> {
                    // A null or empty list just hides the banner.
                    if (mAtInfoList == null || mAtInfoList.isEmpty()) {
                        mChatLayout.getAtInfoLin().setVisibility(View.GONE);
                        return;
                    }
                    mChatLayout.getChatManager().getAtInfoChatMessages(mAtInfoList.get(mAtInfoList.size() - 1).getSeq(), lastMessage, new IUIKitCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            // The mention's seq is cast to int and used directly as the adapter
                            // position; an offset of 0 puts that row at the top of the list.
                            mChatLayout.getMessageLayout().scrollToPosition((int) mAtInfoList.get(mAtInfoList.size() - 1).getSeq());
                            ((LinearLayoutManager) mChatLayout.getMessageLayout().getLayoutManager()).scrollToPositionWithOffset((int) mAtInfoList.get(mAtInfoList.size() - 1).getSeq(), 0);
                            // The entry is removed only on success, so a failed load (its error is
                            // ignored) leaves the mention in place for another tap.
                            mAtInfoList.remove(mAtInfoList.size() - 1);
                            updateAtInfoLayout();
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {

                        }
                    });

                });
            }

            // If the conversation cannot be fetched, no click handler is attached to the banner.
            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * Asks the group for this user's member record; an empty result means the user is no longer a
     * member, so a toast is shown instead of opening MemberDetailActivity.
     */
    private void getUserInfo(String id) {
        ArrayList<String> list = new ArrayList<>();
        list.add(id);
        V2TIMManager.getGroupManager().getGroupMembersInfo(mGroupId, list, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> users) {
                if (users == null || users.size() < 1) {
                    showToast("该用户已退出或被踢出群聊");
                    return;
                }
                MemberDetailActivity.startSelf(mContext, id, mGroupId, 0);
            }

            // Lookup errors are ignored, so the tap has no effect.
            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * Static, so the list is shared by every instance of this view and outlives any single one; it
     * is assigned only when a conversation is fetched.
     */
    static List<V2TIMGroupAtInfo> mAtInfoList;

    /**
     * Maps getAtInfoType's code to the banner text: 1 means someone mentioned me, 2 means everyone
     * was mentioned, 3 means both; 0 or any other value hides the banner.
     */
    final void updateAtInfoLayout() {
        int type = getAtInfoType(mAtInfoList);
        switch (type) {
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
            default:
                mChatLayout.getAtInfoLin().setVisibility(View.GONE);
        }
    }

    /**
     * Resolves the user's profile and writes "@" followed by the nickname into the input, falling
     * back to the user id when the nickname is empty; the id goes in as the second argument of
     * updateInputText.
     */
    private void getOtherInfo(String id) {

        ArrayList<String> list = new ArrayList<>();
        list.add(id);
        V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                // A null or empty result does nothing at all, while a null first entry shows the
                // failure toast.
                if (v2TIMUserFullInfos != null && v2TIMUserFullInfos.size() > 0) {
                    V2TIMUserFullInfo v2TIMUserFullInfo = v2TIMUserFullInfos.get(0);
                    if (v2TIMUserFullInfo != null) {
                        mStepAtActivity = false;
                        // The "@" and the name are written in two calls, and mStepAtActivity stays
                        // false across both.
                        mChatLayout.getInputLayout().updateInputText("@");
                        mChatLayout.getInputLayout().updateInputText(TextUtils.isEmpty(v2TIMUserFullInfo.getNickName()) ? "" + v2TIMUserFullInfo.getUserID() : v2TIMUserFullInfo.getNickName(), "" + v2TIMUserFullInfo.getUserID());
                        mStepAtActivity = true;
                    } else {
                        showToast("获取用户信息失败");
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                showToast("获取用户信息失败");
            }
        });

    }

    //@信息
    private int getAtInfoType(List<V2TIMGroupAtInfo> atInfoList) {
        // A null or empty list gives 0, which hides the banner.
        if (atInfoList == null || atInfoList.isEmpty()) {
            return 0;
        }
        int type = 0;
        boolean atMe = false;
        boolean atAll = false;
        // Scans every entry once; an AT_ME entry skips the AT_ALL check and other at-types are
        // ignored. Example: [AT_ME, AT_ALL] sets both flags and yields 3, [AT_ALL, AT_ALL] yields
        // 2, and a list holding only other types yields 0.
        for (V2TIMGroupAtInfo atInfo : atInfoList) {
            if (atInfo.getAtType() == V2TIMGroupAtInfo.AT_TYPE_AT_ME) {
                atMe = true;
                continue;
            }
            if (atInfo.getAtType() == V2TIMGroupAtInfo.AT_TYPE_AT_ALL) {
                atAll = true;
            }
        }
        if (atAll == true && atMe == true) {
            type = 3;
        } else if (atAll == true) {
            type = 2;
        } else if (atMe == true) {
            type = 1;
        }
        return type;
    }

    /**
     * Restyles the chat layout into a record viewer: a white title bar titled "群聊记录", round 48x48
     * default avatars with names on both sides, custom messages drawn by CustomMessageDraw, the
     * input layout hidden and the chat manager's listener removed.
     */
    private void changeView(String url, int role, String title) {
        TitleBarLayout titleBarLayout = mChatLayout.getTitleBar();
        titleBarLayout.setBackgroundColor(Color.WHITE);
        titleBarLayout.setLeftIcon(R.drawable.icon_return_yellow);
        // The right button opens GroupDetailActivity with the cached group fields; with an empty
        // group id it only shows an error toast.
        titleBarLayout.setOnRightClickListener(v -> {
            if (TextUtils.isEmpty(mGroupId)) {
                ToastUtil.toastShort(CommonUtils.getString(R.string.getInfoErro));
                return;
            }
            GroupDetailActivity.startSelf(mContext, mGroupId, url, role, mGroupName, mGroupDes, "" + mMemberNum, mOwnerName);
        });
        MessageLayout messageLayout = mChatLayout.getMessageLayout();
        messageLayout.setAvatar(R.drawable.default_head);
        messageLayout.setAvatarRadius(50);
        messageLayout.setAvatarSize(new int[]{48, 48});
        messageLayout.setLeftNameVisibility(View.VISIBLE);
        messageLayout.setRightNameVisibility(View.VISIBLE);
        messageLayout.setOnCustomMessageDrawListener(new CustomMessageDraw());
        titleBarLayout.setTitle("群聊记录", ITitleBarLayout.POSITION.MIDDLE);
        titleBarLayout.getRight2Icon().setVisibility(View.GONE);
        titleBarLayout.getRightIcon().setVisibility(View.GONE);
        mChatLayout.getInputLayout().setVisibility(View.GONE);
        mChatLayout.getChatManager().removeLister();

        // The announcement button asks the presenter for page 1 with isShow true, so the reply
        // opens the dialog through getGongGaoListSuccess.
        titleBarLayout.setOnRight2ClickListener(v -> mPresenter.getGongGaoList(mGroupId, 1, null, true));
    }

    //群聊部分
    public void setData(final String name, final String url, final int role) {
        // mNameStr is set at once on the calling thread; the rest is posted to the main thread
        // because setData is reached from SDK callbacks.
        mNameStr = name;
        MainHandler.getInstance().post(() -> {
            ChatInfo info = new ChatInfo();
            info.setId(mGroupId);
            info.setRole(role);
            info.setType(V2TIMConversation.V2TIM_GROUP);
            // A null or empty name leaves the ChatInfo's chat name unset.
            if (!TextUtils.isEmpty(name)) {
                info.setChatName(name);
            }
            mChatLayout.setChatInfo(info);
            changeView(url, role, name);
            // Set last, so onStart refreshes history only after setChatInfo and changeView have
            // completed.
            mHasCreat = true;
        });
    }

    //进入发红包界面
    @Override
    public void sendHongBao() {
        SendHbActivity.startSelf(mActivity, mGroupId);
    }

    @Override
    public void kuaiJieReturn() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any failure, such as a missing intent, bundle or extra, is caught and only printed, so a
        // bad result is dropped without notice.
        try {
            // SendHbActivity's REQUESTCODE with RESULTCODE must carry a TxMsgBean under "data" in
            // the "bundle" extra. It is sent as a custom message in Gson JSON form.
            if (requestCode == SendHbActivity.REQUESTCODE && resultCode == SendHbActivity.RESULTCODE) {
                Bundle b = intent.getBundleExtra("bundle");
                TxMsgBean bean = (TxMsgBean) b.getSerializable("data");
                MessageInfo txMsg = MessageInfoUtil.buildCustomMessage(mGson.toJson(bean));
                mChatLayout.sendMessage(txMsg, false);
            } else if (requestCode == 1 && resultCode == 3) {
                String deleteUserId = intent.getStringExtra("user_id_select");//选中的用户id
                String deleteUserName = intent.getStringExtra("user_namecard_select");
                mChatLayout.getInputLayout().updateInputText(deleteUserName, deleteUserId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //选择要@的群成员
    @Override
    public void onStartGroupMemberSelectActivity() {
        // Returns while getOtherInfo is writing a mention, so that insertion does not open the
        // picker.
        if (!mStepAtActivity) {
            return;
        }
        // The picker receives a GroupInfo holding only the group type, an empty name and the id.
        GroupInfo groupInfo = new GroupInfo();
        groupInfo.setType(V2TIMConversation.V2TIM_GROUP);
        groupInfo.setChatName("");
        groupInfo.setId(mGroupId);
        Intent intent = new Intent(mContext, StartGroupMemberSelectActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        // Started for result with request code 1, which onActivityResult matches.
        mActivity.startActivityForResult(intent, 1);
    }

    /**
     * Serializes the TxMsgBean of a sent red packet into the custom message body.
     */
    private Gson mGson = new Gson();

    /**
     * Called by the host; before setData's posted task has run it does nothing.
     */
    public void onStart() {
        if (mHasCreat) {
            mChatLayout.historyDataNotify();
        }
    }

    //群公告
    private GongGaoDialog mDialog;

    /**
     * One GongGaoDialog is reused: each call refreshes its listener and arguments, and show is
     * skipped while the dialog is already added, so it is never added twice.
     */
    private void showGongGao(ArrayList<GongGaoBean.GgBean> data) {
        if (mDialog == null) {
            mDialog = new GongGaoDialog();
        }
        mDialog.setLister(this);
        mDialog.setArguments(GongGaoDialog.getBundle(data));
        if (!mDialog.isAdded()) {
            mDialog.show(mActivity.getSupportFragmentManager(), "GongGao");
        }
    }

    @Override
    public boolean handleStartGroupLiveActivity() {
        return false;
    }

    /**
     * isShow true means page 1 was requested from the title button and opens the dialog; false
     * means a page requested by the dialog itself, delivered only if the dialog exists.
     */
    @Override
    public void getGongGaoListSuccess(ArrayList<GongGaoBean.GgBean> data, int page, boolean isShow) {
        if (isShow) {
            showGongGao(data);
        } else {
            if (mDialog != null) {
                mDialog.setData(data, page);
            }
        }
    }


    @Override
    public void getGongGaoData(int page, SmartRefreshLayout refreshLayout) {
        mPresenter.getGongGaoList(mGroupId, page, refreshLayout, false);
    }
}
