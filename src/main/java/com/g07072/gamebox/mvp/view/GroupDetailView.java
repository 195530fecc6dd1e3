/*
 * Runs a group-detail screen using the IM SDK and a presenter. initData starts two async lookups.
 * The first finds the current user's role; whether it succeeds or fails, it then configures the
 * admin-only controls and wires the layout's listeners. The second loads group info, refreshes the
 * header and description, caches the name, image, member count and description, and then fetches
 * the owner's nickname. Those cached fields feed the share flow: share dialog, then group picker,
 * then confirm dialog, then a chat screen carrying a serialized groupShare message. Presenter
 * callbacks close the activity after quitting or dissolving, and roll back the join-approval
 * switch when the server rejects a change.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CustomMsgBean;
import com.g07072.gamebox.bean.SendSystemMsgBean;
import com.g07072.gamebox.dialog.ShareGroupToGroupDialog;
import com.g07072.gamebox.dialog.XiaoHaoGroupListDialog;
import com.g07072.gamebox.dialog.XiaoHaoShareDialog;
import com.g07072.gamebox.mvp.activity.ChatActivity;
import com.g07072.gamebox.mvp.activity.ChatRecordActivity;
import com.g07072.gamebox.mvp.activity.GongGaoListActivity;
import com.g07072.gamebox.mvp.activity.GroupApplyActivity;
import com.g07072.gamebox.mvp.activity.GroupBindGameActivity;
import com.g07072.gamebox.mvp.activity.GroupDesEditActivity;
import com.g07072.gamebox.mvp.activity.GroupMemberActivity;
import com.g07072.gamebox.mvp.activity.SelfGroupNameActivity;
import com.g07072.gamebox.mvp.activity.WebViewActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.GroupDetailContract;
import com.g07072.gamebox.mvp.presenter.GroupDetailPresenter;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LoginUtils;
import com.g07072.gamebox.util.MainHandler;
import com.g07072.gamebox.util.TxImUtils;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMManagerImpl;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.bean.GroupShareBean;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfoLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's contract view and as the layout's listener for quitting, dissolving
 * and mute-all setup.
 */
public class GroupDetailView extends BaseView implements GroupDetailContract.View, GroupInfoLayout.TuiQunLister {
    @BindView(R.id.group_info_layout)
    GroupInfoLayout mGroupInfoLayout;
    /**
     * Used as the IM group ID. IDs containing "USER" hide the share button and get the
     * creation-note link and bind-game row. IDs containing "#" are split into gameType and gameId
     * for the share URL.
     */
    String mGroupId;
    private String mGroupImgUrl;
    /**
     * Starts as the constructor value and is replaced by the IM member role when getMyRole
     * succeeds. 300 and 400 unlock the admin controls.
     */
    int mRole;
    GroupDetailPresenter mPresenter;

    /**
     * Receives the description editor's result. Result code 333 carries the new text under
     * "desStr".
     */
    private ActivityResultLauncher<Intent> mLauncher;
    private String mGroupDes;
    private String mGroupName;
    /**
     * The three dialogs are created lazily on first use and reused for later shows.
     */
    private XiaoHaoShareDialog mXiaoHaoShareDialog;
    private XiaoHaoGroupListDialog mGroupListDialog;
    private ShareGroupToGroupDialog mShareGroupToGroupDialog;
    /**
     * Used only as the fallback owner ID when the group-info lookup fails.
     */
    private String mOwnerId;
    /**
     * Null until getOwnerInfo succeeds. It is passed into the share bundle and the groupShare
     * message.
     */
    private String mOwnerName;
    /**
     * Held as a string; getGroupInfo overwrites it with the member count in decimal, so 25 members
     * becomes "25".
     */
    private String mGroupNum;

    /**
     * These values are shown until the IM lookups replace them, and they remain the fallback when
     * the group-info lookup fails.
     */
    public GroupDetailView(Context context, String chatId, String image, int role, String name, String des, String num, String ownerId) {
        super(context);
        mGroupId = chatId;
        mGroupImgUrl = image;
        mRole = role;
        mGroupName = name;
        mGroupDes = des;
        mGroupNum = num;
        mOwnerId = ownerId;
    }

    @Override
    public void viewClick(View view) {

    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The presenter must be a GroupDetailPresenter, or this cast throws ClassCastException.
        mPresenter = (GroupDetailPresenter) presenter;
    }

    @Override
    public void initData() {
        // Listener wiring happens inside this lookup's callback, so the switches and rows stay
        // unwired until the role answer arrives.
        getMyRole();

        getGroupInfo();
        TitleBarLayout titleBar = mGroupInfoLayout.getTitleBar();
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setLeftIcon(R.drawable.icon_return_yellow);
        titleBar.setRightIcon(R.drawable.icon_share_group);
        // Assumes the right icon sits in a LinearLayout; it becomes a 30dp square with 5dp
        // padding, converted to pixels for this device.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) titleBar.getRightIcon().getLayoutParams();
        linearParams.width = CommonUtils.dip2px(mContext, 30);
        linearParams.height = CommonUtils.dip2px(mContext, 30);
        int padding = CommonUtils.dip2px(mContext, 5);
        titleBar.getRightIcon().setPadding(padding, padding, padding, padding);
        titleBar.getRightTitle().setText("分享");
        titleBar.getRightTitle().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleBar.getRightTitle().setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
        // Hides the whole right-hand share group for IDs containing "USER" and shows it for all
        // other IDs, including a null ID.
        if (mGroupId != null && mGroupId.contains("USER")) {
            titleBar.getRightGroup().setVisibility(View.GONE);
        } else {
            titleBar.getRightGroup().setVisibility(View.VISIBLE);
        }
        //分享点击
        titleBar.getRightGroup().setOnClickListener(v -> {
            //分享到好号群
            showShareDialog();
        });
        // Only result code 333 is handled, and getData() is expected to be non-null for it.
        mLauncher = mActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == 333) {
                mGroupDes = result.getData().getStringExtra("desStr");
                mGroupInfoLayout.setDesContent(mGroupDes);
            }
        });
    }

    /**
     * Requests info for this single group. On error, the constructor's image, description and
     * owner ID are used instead. On a success with an empty or null result, nothing is updated and
     * the owner lookup never runs, so mOwnerName stays null.
     */
    private void getGroupInfo() {
        List<String> groupList = new ArrayList<>();
        groupList.add(mGroupId);
        V2TIMManagerImpl.getGroupManager().getGroupsInfo(groupList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onError(int i, String s) {
                mGroupInfoLayout.setGroupHead(mGroupImgUrl);
                mGroupInfoLayout.setDesContent(mGroupDes);
                getOwnerInfo(mOwnerId);
            }

            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                if (v2TIMGroupInfoResults != null && v2TIMGroupInfoResults.size() > 0 && v2TIMGroupInfoResults.get(0) != null &&
                        v2TIMGroupInfoResults.get(0).getGroupInfo() != null) {
                    V2TIMGroupInfo groupInfo = v2TIMGroupInfoResults.get(0).getGroupInfo();
                    mGroupInfoLayout.setGroupHead(groupInfo.getFaceUrl());
                    mGroupInfoLayout.setDesContent(groupInfo.getIntroduction());
                    mGroupName = groupInfo.getGroupName();
                    mGroupDes = groupInfo.getIntroduction();
                    mGroupImgUrl = groupInfo.getFaceUrl();
                    // Converts the int count to a string for the share bundles.
                    mGroupNum = groupInfo.getMemberCount() + "";
                    getOwnerInfo(groupInfo.getOwner());
                }
            }
        });

    }

    /**
     * Attaches the layout listeners. It is called from getMyRole's callback after initGaunLiYuan
     * has set role-based visibility.
     */
    private void initAll() {
        mGroupInfoLayout.setLister(this);
        mGroupInfoLayout.setGroupId(mGroupId);
        mGroupInfoLayout.setMemberNext((GroupInfo info) -> {
            GroupMemberActivity.startSelf(mContext, mGroupId, mRole);
        });

        // The creation-note link is registered only for "USER" groups and opens the group
        // agreement page in a web view.
        if (mGroupId != null && mGroupId.contains("USER")) {
            mGroupInfoLayout.setOnCreateDesLister(v -> WebViewActivity.startSelf(mContext, HttpUrl.GROUP_XIEYI, "群聊创建说明", -1, ""));
        }
        // Sets this group's message-receive option from the switch. Failures arrive off the main
        // thread, so the toast is posted to it; code 6 with message "err" shows "6err".
        mGroupInfoLayout.getMsgNoNotice().setCheckListener((v, isChecked) -> {
            TxImUtils.getInstance().setReceiveMessageOpt(mGroupId, isChecked, new V2TIMCallback() {
                @Override
                public void onError(int i, String s) {
                    MainHandler.getInstance().post(() -> showToast(i + s));
                }

                @Override
                public void onSuccess() {

                }
            });
        });
        mGroupInfoLayout.setOnGongGaoLinLister(v -> {
            GongGaoListActivity.startSelf(mContext, mGroupId);
        });
        mGroupInfoLayout.setOnNickNameLister(v -> {
            // The editor's callback only updates the layout; no field here changes.
            SelfGroupNameActivity.startSelf(mContext, mGroupInfoLayout.getNickName(), "请输入新昵称", "修改昵称", (nickName) -> {
                mGroupInfoLayout.changeNickName(nickName);
            });
        });
        mGroupInfoLayout.setOnGroupNameLister(v -> {
            // Stores the new name in mGroupName so that later share text and share bundles use it.
            SelfGroupNameActivity.startSelf(mContext, mGroupInfoLayout.getGroupName(), "请输入群名称", "修改群名称", (String groupName) -> {
                mGroupName = groupName;
                mGroupInfoLayout.setGroupName(groupName);
            });
        });
        //聊天记录
        mGroupInfoLayout.setOnChatRecordLister(v -> {
            ChatRecordActivity.startSelf(mContext, mGroupId);
        });

        // needRefreshJoinType is a one-shot guard. When it is false, this change is treated as a
        // rollback: the flag is re-armed and nothing is sent. Both rollback paths clear it before
        // calling setChecked, so the listener call they trigger lands here.
        mGroupInfoLayout.getJoinAutoCheckView().setCheckListener((buttonView, isChecked) -> {

            if (!mGroupInfoLayout.needRefreshJoinType()) {
                mGroupInfoLayout.setNeedRefreshJoinType(true);
            } else {
                // 1: 需要审核, 2: 自由加入
                int type = 1;
                // A checked switch means free joining (type 2); an unchecked one means approval
                // (type 1).
                if (isChecked) {
                    type = 2;
                }
                TxImUtils.getInstance().setAutoJoinInfo(mGroupId, type, new TxImUtils.SetGroupInfoBack() {
                    @Override
                    public void setGroupInfoSuccess() {
                        // The server value mirrors the IM type: checked sends "FreeAccess" and
                        // unchecked sends "NeedPermission".
                        String joinType = "NeedPermission";
                        if (isChecked) {
                            joinType = "FreeAccess";
                        }
                        // The server is told only after the IM change succeeds. setJoinTypeFail
                        // reverts the box and the IM join rule if the server call fails.
                        mPresenter.setJoinType(mGroupId, joinType);
                    }

                    @Override
                    public void setGroupInfoFail() {
                        // If the IM change fails, the guard is disarmed so the setChecked below
                        // flips the switch back without another request.
                        mGroupInfoLayout.setNeedRefreshJoinType(false);
                        mGroupInfoLayout.getJoinAutoCheckView().setChecked(!isChecked);
                    }
                });
            }
        });

        mGroupInfoLayout.getInCheckView().setOnClickListener(v -> {
            // Opens the apply list without passing this group's ID.
            GroupApplyActivity.startSelf(mContext);
        });
    }

    /*
     * 获取自己的角色
     * */
    private void getMyRole() {

        // Asks the IM for the logged-in user's own member record in this group. Both callbacks go
        // on to initGaunLiYuan and then initAll, so an error leaves the constructor role in
        // effect.
        List<String> myId = new ArrayList<>();
        myId.add(V2TIMManager.getInstance().getLoginUser());
        V2TIMManagerImpl.getGroupManager().getGroupMembersInfo(mGroupId, myId, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onError(int i, String s) {
                initGaunLiYuan();
                initAll();
            }

            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                // An empty or null result also keeps the previous mRole.
                if (v2TIMGroupMemberFullInfos != null && v2TIMGroupMemberFullInfos.size() > 0 &&
                        v2TIMGroupMemberFullInfos.get(0) != null) {
                    mRole = v2TIMGroupMemberFullInfos.get(0).getRole();
                }

                initGaunLiYuan();
                initAll();


            }
        });
    }

    /**
     * Looks up one member record to read the owner's nickname. Errors are ignored, and mOwnerName
     * keeps its earlier value, null if it was never set.
     */
    private void getOwnerInfo(String ownerId) {
        ArrayList<String> ownerIds = new ArrayList<>();
        ownerIds.add(ownerId);
        V2TIMManager.getGroupManager().getGroupMembersInfo(mGroupId, ownerIds, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                if (v2TIMGroupMemberFullInfos != null && v2TIMGroupMemberFullInfos.size() > 0 &&
                        v2TIMGroupMemberFullInfos.get(0) != null
                ) {
                    mOwnerName = v2TIMGroupMemberFullInfos.get(0).getNickName();
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    // 300: 管理员, 400: 群主
    private void initGaunLiYuan() {
        // Role 300 or 400 shows the announcement, mute-all, rename, description-edit, apply-list
        // and join-approval controls. Every other role hides them and removes the description
        // click listener.
        if (mRole == 300
                || mRole == 400) {
            mGroupInfoLayout.getGongGaoView().setVisibility(View.VISIBLE);
            mGroupInfoLayout.getJinYanView().setVisibility(View.VISIBLE);
            mGroupInfoLayout.getChangGroupName().setVisibility(View.VISIBLE);
            mGroupInfoLayout.getDesArrowView().setVisibility(View.VISIBLE);
            mGroupInfoLayout.getInCheckView().setVisibility(View.VISIBLE);
            mGroupInfoLayout.getJoinAutoCheckView().setVisibility(View.VISIBLE);
            mGroupInfoLayout.getmView2().setVisibility(View.VISIBLE);

            // For "USER" groups the bind-game row is shown to both roles, but only the owner (400)
            // gets navigation and a click handler. Other groups hide the row.
            if (mGroupId != null && mGroupId.contains("USER")) {
                if (mRole == 400) {
                    mGroupInfoLayout.setmIsOwner(true);
                    mGroupInfoLayout.getBindGameView().setCanNav(true);
                    mGroupInfoLayout.getBindGameView().setOnClickListener(v -> {
                        GroupBindGameActivity.startSelf(mContext, mGroupId);
                    });
                }
                mGroupInfoLayout.getBindGameView().setVisibility(View.VISIBLE);
            } else {
                mGroupInfoLayout.getBindGameView().setVisibility(View.GONE);
            }

            // The editor is launched through mLauncher so its 333 result updates mGroupDes and the
            // layout. It reads mGroupDes at click time, so it opens with the latest text.
            mGroupInfoLayout.setOnGroupDesLister(v -> {
                GroupDesEditActivity.startSelf(mContext, mGroupId, mGroupDes, mLauncher);
            });

        } else {
            mGroupInfoLayout.getGongGaoView().setVisibility(View.GONE);
            mGroupInfoLayout.getJinYanView().setVisibility(View.GONE);
            mGroupInfoLayout.getChangGroupName().setVisibility(View.GONE);
            mGroupInfoLayout.getDesArrowView().setVisibility(View.GONE);
            mGroupInfoLayout.getInCheckView().setVisibility(View.GONE);
            mGroupInfoLayout.getJoinAutoCheckView().setVisibility(View.GONE);
            mGroupInfoLayout.getmView2().setVisibility(View.GONE);
            mGroupInfoLayout.getBindGameView().setVisibility(View.GONE);

            mGroupInfoLayout.setOnGroupDesLister(null);
        }
    }


    /**
     * The layout performs the IM quit, and its result is posted to the main thread. On success the
     * server is told with "quit", and updateUserChatInfoReturn then finishes the activity. On
     * failure a toast shows the code and message.
     */
    @Override
    public void tuiQunReturn() {

        //调用腾讯im 退群
        mGroupInfoLayout.tuiqunTexngXun((success, errorCode, errorMessage) -> {

            MainHandler.getInstance().post(() -> {
                if (success) {
                    mPresenter.updateUserChatInfo(mGroupId, "quit");
                } else {
                    CommonUtils.showToast("退群失败：" + errorCode + " " + errorMessage);
                }


            });
        });
    }

    /**
     * 解散群聊
     */
    @Override
    public void closeGroup() {

        // The presenter handles the whole dissolve, and closeGroupSuccess closes the screen.
        mPresenter.closeGroup(mGroupId);

    }

    @Override
    public void jinYanInit() {
        // Members who are neither admin (300) nor owner (400) get no mute-all listener.
        if (mRole != 300
                && mRole != 400) {
            return;
        }

        mGroupInfoLayout.getJinYanView().setCheckListener((v, isChecked) -> {
            // After the IM mute-all change succeeds, a groupTips system message with the flag,
            // role, sender ID and sender name is serialized and sent to the group. An IM failure
            // is ignored and the switch is not reverted.
            TxImUtils.getInstance().setAllJinYan(mGroupId, isChecked, new TxImUtils.SetGroupInfoBack() {
                @Override
                public void setGroupInfoSuccess() {
                    SendSystemMsgBean bean = new SendSystemMsgBean();
                    bean.setResetApiType("groupTips");
                    SendSystemMsgBean.Item item = new SendSystemMsgBean.Item();
                    if (isChecked) {
                        item.setAllmute(true);
                    } else {
                        item.setAllmute(false);
                    }
                    item.setRole(mRole);
                    item.setSender(Constant.mId);
                    String sendName = "";
                    // The sender name is Constant.mRole when it is non-empty, otherwise the user
                    // name.
                    if (TextUtils.isEmpty(Constant.mRole)) {
                        sendName = Constant.mUserName;
                    } else {
                        sendName = Constant.mRole;
                    }
                    item.setSendername(sendName);
                    bean.setData(item);

                    String chuanStr = "";
                    try {

                        // If serialization throws, the empty string is sent as the message body.
                        chuanStr = new Gson().toJson(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mPresenter.sendSystemMsg(mGroupId, "", chuanStr);
                }

                @Override
                public void setGroupInfoFail() {

                }
            });

        });
    }

    /***
     * 分享到好号群
     */
    public void showShareDialog() {
        if (mXiaoHaoShareDialog == null) {
            mXiaoHaoShareDialog = new XiaoHaoShareDialog();
        }
        String gameType = "";
        String gameId = "";
        // "a#b" gives gameType "a" and gameId "b". "a#b#c" splits into three parts, so gameType
        // becomes the whole ID and gameId stays empty. An ID without "#" is used whole.
        if (!TextUtils.isEmpty(mGroupId) && mGroupId.contains("#")) {
            String[] split = mGroupId.split("#");
            if (split != null && split.length == 2) {
                gameType = split[0];
                gameId = split[1];
            }else {
                gameType = mGroupId;
            }
        } else if (!TextUtils.isEmpty(mGroupId)) {
            gameType = mGroupId;
        }
        // The share URL and the promotional text are joined into one string, which becomes the
        // dialog's fourth bundle argument.
        String url = HttpUrl.GROUP_SHARE + "?gameType=" + gameType + "&gameId=" + gameId + "&cpsId=" + APPUtil.getAgentId();
        String des = "#07072手游，超多福利的手游平台，分享手游群聊【" + mGroupName + "】给你，一起加入聊天吧~";
        Bundle bundle = XiaoHaoShareDialog.getBundle(mGroupName, mGroupName, mGroupImgUrl, url + des);
        mXiaoHaoShareDialog.setLister(new XiaoHaoShareDialog.ShareLister() {
            @Override
            public void shareGroup() {
                //弹出群列表dialog
                selectGroup();
            }
        });
        mXiaoHaoShareDialog.setArguments(bundle);
        // Skips show when the fragment is already added, so repeated taps do not attach it twice.
        if (!mXiaoHaoShareDialog.isAdded()) {
            mXiaoHaoShareDialog.show(mActivity.getSupportFragmentManager(), "XiaoHaoShare");
        }
    }

    private void selectGroup() {
        // A logged-out user is sent to login instead, and the picker is not opened.
        if (!Constant.mIsLogined) {
            LoginUtils.loginClick(mActivity, this);
            return;
        }
        if (mGroupListDialog == null) {
            mGroupListDialog = new XiaoHaoGroupListDialog();
        }
        Bundle bundle = XiaoHaoGroupListDialog.getBundle("");
        mGroupListDialog.setArguments(bundle);
        // Only the share callback is wired; choosing to join from the picker does nothing here.
        mGroupListDialog.setLister(new XiaoHaoGroupListDialog.ClikLister() {
            @Override
            public void shareDetailGroup(String groupID, String groupHead, String groupName) {
                shareGroupToGroup(groupID, groupHead, groupName);
            }

            @Override
            public void joinDetailGroup(String groupID) {

            }
        });
        if (!mGroupListDialog.isAdded()) {
            mGroupListDialog.show(mActivity.getSupportFragmentManager(), "XiaoHaoGroupList");
        }
    }

    /***
     * 弹窗分享
     * @param groupID
     * @param groupHead
     * @param groupName
     */
    public void shareGroupToGroup(String groupID, String groupHead, String groupName) {
        if (mShareGroupToGroupDialog == null) {
            mShareGroupToGroupDialog = new ShareGroupToGroupDialog();
        }
        // Combines the chosen target group with this group's cached image, name, owner name and
        // count. Values not yet loaded are passed as they currently stand.
        Bundle bundle = ShareGroupToGroupDialog.getBundle(groupID, mGroupImgUrl, mGroupName, mOwnerName, mGroupNum + "", groupHead, groupName);
        mShareGroupToGroupDialog.setArguments(bundle);
        mShareGroupToGroupDialog.setLister(new ShareGroupToGroupDialog.ShareToGroupLister() {
            @Override
            public void share(String shareGroup, String groupId) {
                // Ignores the shareGroup argument and uses the target groupId as the chat to open.
                shareToGroup(groupId, mGroupNum + "", mGroupImgUrl, mGroupName, mOwnerName);
            }

            // Lets the user return to the picker to choose another target.
            @Override
            public void showSelectGroup() {
                selectGroup();
            }
        });
        if (!mShareGroupToGroupDialog.isAdded()) {
            mShareGroupToGroupDialog.show(mActivity.getSupportFragmentManager(), "ShareGroupToGroupDialog");
        }
    }

    private void shareToGroup(String chatId, String count, String faceUrl, String groupName, String groupOwner) {
        // An empty target ID stops the share with a toast.
        if (TextUtils.isEmpty(chatId)) {
            showToast("分享失败，获取群信息失败");
            return;
        }
        CustomMsgBean<GroupShareBean> msgBean = new CustomMsgBean<>();
        GroupShareBean gessData = new GroupShareBean();
        // The payload describes this group (mGroupId), while chatId is the conversation it is sent
        // into.
        gessData.setGroupId(mGroupId);
        gessData.setGroupMemberCount(count);
        gessData.setGroupFaceURL(faceUrl);
        gessData.setGroupName(groupName);
        gessData.setGroupOwner(groupOwner);
        msgBean.setCustomMsg_type("groupShare");
        msgBean.setData(gessData);

        String chuanStr = "";
        try {

            // If serialization throws, the chat opens with an empty share string.
            chuanStr = new Gson().toJson(msgBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ChatActivity.startSelfAndShare(mContext, chatId, chuanStr);
    }

    /**
     * 退群接口成功了
     */
    @Override
    public void updateUserChatInfoReturn(String quit) {
        // The argument is ignored; a successful quit simply closes the screen.
        mActivity.finish();
    }

    /**
     * 解散群聊的接口成功了
     */
    @Override
    public void closeGroupSuccess() {

        mActivity.finish();
    }

    @Override
    public void setJoinTypeSuccess() {

    }

    @Override
    public void setJoinTypeFail(String joinType) {
        mGroupInfoLayout.setNeedRefreshJoinType(false);
        // The switch is restored to the state before the rejected request. A rejected
        // "NeedPermission" re-checks it, and any other value unchecks it.
        if (joinType.equals("NeedPermission")) {
            mGroupInfoLayout.getJoinAutoCheckView().setChecked(true);
        } else {
            mGroupInfoLayout.getJoinAutoCheckView().setChecked(false);
        }
        // The IM join rule is set back to match the restored box: 2 自由加入, 1 需要审核.
        int type = joinType.equals("NeedPermission") ? 2 : 1;
        // The result of the IM rollback is ignored, so a failure here can leave the IM rule and
        // the server out of step.
        TxImUtils.getInstance().setAutoJoinInfo(mGroupId, type, new TxImUtils.SetGroupInfoBack() {
            @Override
            public void setGroupInfoSuccess() {

            }

            @Override
            public void setGroupInfoFail() {

            }
        });
    }

    public void setBindGame(String name) {
        // A null or empty name leaves the bind-game row's current text unchanged.
        if (!TextUtils.isEmpty(name)){
            mGroupInfoLayout.getBindGameView().setContent(name);
        }
    }
}
