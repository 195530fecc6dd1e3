/*
 * Shows the settings screen for one member of an IM group: a nickname row, an admin switch, a mute
 * row and a remove action. initData fetches the member's and the current user's group info. The
 * two asynchronous results fill mMemberRole and mSelfRole, and setSettingShow runs after each one.
 * Remove and mute clicks first ask the presenter whether the member is a platform admin; its
 * answer, delivered to isUserAdmin, either refuses or opens a confirmation or picker dialog.
 * Confirmed actions call TxImUtils, and the callbacks post UI updates and toasts through
 * MainHandler. After a successful removal the presenter is notified, and its reply finishes the
 * activity.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.dialog.JinYanDialog;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.mvp.activity.NickNameActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.MemberSettingContract;
import com.g07072.gamebox.mvp.presenter.MemberSettingPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.MainHandler;
import com.g07072.gamebox.util.TxImUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.LineControllerView;

import java.util.ArrayList;
import java.util.List;

public class MemberSettingView extends BaseView implements MemberSettingContract.View,
        JinYanDialog.JinYanReturn {

    /**
     * Row bound to R.id.nickname. Its label and whether it navigates depend on the group id; see
     * initView.
     */
    @BindView(R.id.nickname)
    LineControllerView mNickNameView;
    @BindView(R.id.setadmin)
    LineControllerView mSetAdminView;
    @BindView(R.id.jinyan)
    LineControllerView mJinYanView;
    private String mUserId;
    private String mGroupId;
    private MemberSettingPresenter mPresenter;
    /**
     * Group roles of the current user and the shown member; -1 means not loaded yet. The code
     * treats 400 as owner and 300 as admin, and sends 200 when admin rights are revoked.
     */
    private int mSelfRole = -1;
    private int mMemberRole = -1;
    /**
     * Mirrors the admin switch state last applied by setSettingShow.
     */
    boolean mOldStatus = false;
    private NormalDialog mCancleJinYanDialog;
    /**
     * Mute end time in seconds, as returned by getMuteUntil.
     */
    private long mJinYanTime;
    /**
     * Nickname used in toasts and passed to NickNameActivity. It is filled by initView and
     * onActivityResult.
     */
    private String mNickName;
    private NormalDialog mDeleteNoticeDialog;
    private JinYanDialog mJinYanDialog;

    public MemberSettingView(Context context, String groupId, String userId) {
        super(context);
        mGroupId = groupId;
        mUserId = userId;

    }


    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (MemberSettingPresenter) presenter;
    }

    @Override
    public void initData() {
        // Both requests are asynchronous and may finish in either order. setSettingShow runs after
        // each, so the admin switch appears only once both roles are known.
        getUserInfo(mUserId, false);
        getUserInfo(Constant.mId, true);
    }

    /**
     * type is the role to assign: 300 when the switch is checked, 200 when unchecked. Results
     * arrive on an SDK callback, so UI work is posted through MainHandler. mMemberRole changes
     * only on success.
     */
    private void setAdmin(int type) {
        TxImUtils.getInstance().setGroupMemberRole(mGroupId, mUserId, type, new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                MainHandler.getInstance().post(() -> showToast(i + ":" + s));
            }

            @Override
            public void onSuccess() {
                MainHandler.getInstance().post(() -> {
                    if (type == 300) {
                        showToast(mNickName + "已被设为管理员");
                    } else {
                        showToast(mNickName + "已被移出管理员");
                    }
                    mMemberRole = type;
                });

            }
        });
    }

    private void setSettingShow() {
        // Example: self 400 and member 200 shows the switch unchecked; self 300 hides it whatever
        // the member's role.
        if (mSelfRole == -1 ||
                mMemberRole == -1 || mSelfRole != 400 ||
                mMemberRole == 400) {//角色未知，或自己不是群主，或对方是群主
            mSetAdminView.setVisibility(View.GONE);
        } else {
            mSetAdminView.setVisibility(View.VISIBLE);

            if (mMemberRole == 300) {//已经是管理员了
                mSetAdminView.setChecked(true);
                mOldStatus = true;
            } else {
                mSetAdminView.setChecked(false);
                mOldStatus = false;
            }
            // The listener is replaced on every call. Each toggle sends a role change immediately,
            // with no confirmation.
            mSetAdminView.setCheckListener((buttonView, isChecked) -> {
                setAdmin(isChecked ? 300 : 200);


            });
        }
    }

    /**
     * Requests one member's info in mGroupId. isMe decides whether the result fills the member
     * rows or only the caller's own role. An empty list or an error leaves the roles at -1, which
     * keeps the admin switch hidden.
     */
    private void getUserInfo(String userId, boolean isMe) {
        List<String> userIds = new ArrayList<>();
        userIds.add(userId);
        V2TIMManager.getGroupManager().getGroupMembersInfo(mGroupId, userIds, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                if (v2TIMGroupMemberFullInfos != null && v2TIMGroupMemberFullInfos.size() >= 1) {
                    V2TIMGroupMemberFullInfo detail = v2TIMGroupMemberFullInfos.get(0);
                    if (!isMe) {
                        initView(detail);
                    } else {
                        initSelf(detail);
                    }
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });

    }

    private void initSelf(V2TIMGroupMemberFullInfo detail) {
        mSelfRole = detail.getRole();
        setSettingShow();
    }

    private void initView(V2TIMGroupMemberFullInfo detail) {
        if (detail == null) {
            return;
        }
        // getMuteUntil is in seconds, so the current time is divided by 1000 for the comparison
        // and the value multiplied by 1000 for formatting. Example: muteUntil 1500 with now at
        // 1000 s shows the member as muted; equal values also count as muted.
        if (System.currentTimeMillis() / 1000L <= detail.getMuteUntil()) {
            // isUserAdmin later checks this label text to choose between the unmute dialog and the
            // mute picker.
            mJinYanView.setLeftText("取消禁言");
            mJinYanTime = detail.getMuteUntil();
            mJinYanView.setContent("禁言至：" + CommonUtils.getJinYanTime(detail.getMuteUntil() * 1000L));
        } else {
            mJinYanView.setLeftText("禁言");
            mJinYanView.setContent("");
            mJinYanTime = detail.getMuteUntil();
        }
        // Concatenating with "" yields a non-null string even when getNickName returns null.
        mNickName = detail.getNickName() + "";
        // Group ids containing "USER" get a plain, non-navigable nickname row. The click handler
        // opens the editor only for ids containing "GAME".
        if (mGroupId.contains("USER")) {
            mNickNameView.setCanNav(false);
            mNickNameView.setLeftText("昵称");
        } else {
            mNickNameView.setCanNav(true);
            mNickNameView.setLeftText("修改昵称");
        }


        mNickNameView.setContent(mNickName);

        mMemberRole = detail.getRole();
        setSettingShow();
    }


    @OnClick({R.id.nickname, R.id.jinyan, R.id.delete_txt})
    @Override
    public void viewClick(View view) {
        // Remove (1) and mute (2) don't act directly. They ask the presenter whether the member is
        // a platform admin, and the answer returns through isUserAdmin with the same type. Every
        // branch proceeds only when CommonUtils.isFastClick returns true.
        switch (view.getId()) {
            case R.id.delete_txt:
                if (CommonUtils.isFastClick()) {
                    mPresenter.isUserAdmin(mUserId, 1);
                }
                break;
            case R.id.jinyan:
                if (CommonUtils.isFastClick()) {
                    mPresenter.isUserAdmin(mUserId, 2);

                }
                break;
            case R.id.nickname:
                if (mGroupId.contains("GAME")) {
                    if (CommonUtils.isFastClick()) {

                        NickNameActivity.startSelf(mActivity, mNickName, mUserId, 2);
                    }
                }

                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only requestCode 100 with resultCode 200 and non-null data updates the name. The new
        // nickname is shown locally from the "name" extra.
        if (requestCode == 100) {
            if (resultCode == 200) {
                if (data != null) {
                    mNickName = data.getStringExtra("name") + "";
                    mNickNameView.setContent(mNickName);
                    V2TIMGroupMemberFullInfo newinfo = new V2TIMGroupMemberFullInfo();

                }
            }
        }
    }


    /**
     * One dialog instance is reused. Its arguments are replaced on each call with the preselected
     * position, and the isAdded check keeps it from showing twice.
     */
    private void jinYanDialogShow(int i) {

        if (mJinYanDialog == null) {
            mJinYanDialog = new JinYanDialog();
            mJinYanDialog.setLister(this);
        }

        Bundle bundle = new Bundle();

        bundle.putInt("position", i);

        mJinYanDialog.setArguments(bundle);

        if (!mJinYanDialog.isAdded()) {
            mJinYanDialog.show(mActivity.getSupportFragmentManager(), "jinyan");
        }
    }

    /**
     * Built lazily once. Confirming dismisses the dialog and then sends the unmute request.
     */
    private void cancleJinYanShow() {
        if (mCancleJinYanDialog == null) {
            mCancleJinYanDialog = new NormalDialog();
            mCancleJinYanDialog.setLister(new NormalDialog.BtnLister() {
                @Override
                public void sure() {
                    mCancleJinYanDialog.dismiss();
                    cancleJinYan();
                }

                @Override
                public void cancle() {
                    mCancleJinYanDialog.dismiss();
                }
            });
        }

        Bundle bundle = NormalDialog.getBundle("提示", "您确定取消禁言？", "返回", "确定", false, false);
        mCancleJinYanDialog.setArguments(bundle);

        if (!mCancleJinYanDialog.isAdded()) {
            mCancleJinYanDialog.show(mActivity.getSupportFragmentManager(), "jinyancancle");
        }
    }


    /**
     * Confirming calls tiRen before dismissing; the actual removal and the screen exit happen in
     * tiRen's callback chain.
     */
    private void deleteMemberShow() {
        if (mDeleteNoticeDialog == null) {
            mDeleteNoticeDialog = new NormalDialog();

            mDeleteNoticeDialog.setLister(new NormalDialog.BtnLister() {
                @Override
                public void sure() {
                    tiRen();
                    mDeleteNoticeDialog.dismiss();
                }

                @Override
                public void cancle() {
                    mDeleteNoticeDialog.dismiss();
                }
            });
        }
        Bundle bundle = NormalDialog.getBundle("提示", "您确定将此成员移出群聊？", "取消", "确定", false, false);
        mDeleteNoticeDialog.setArguments(bundle);

        if (!mDeleteNoticeDialog.isAdded()) {
            mDeleteNoticeDialog.show(mActivity.getSupportFragmentManager(), "deleteMember");
        }

    }

    /**
     * On success the presenter is told the member was removed with "kicking", and its reply
     * through updateUserChatInfoReturn closes the screen. Errors appear as code:message toasts.
     */
    private void tiRen() {
        List<String> users = new ArrayList<>();
        users.add(mUserId);
        TxImUtils.getInstance().kickGroupMember(mGroupId, users, "", new V2TIMValueCallback() {
            @Override
            public void onSuccess(Object o) {
                mPresenter.updateUserChatInfo(mGroupId, mUserId, "kicking");
            }

            @Override
            public void onError(int i, String s) {
                MainHandler.getInstance().post(() -> showToast(i + ":" + s));
            }

        });
    }

    @Override
    public void updateUserChatInfoReturn(String userId) {
        // Returns result code 200 to the calling activity before closing.
        mActivity.setResult(200, null);
        mActivity.finish();
    }


    @Override
    public void jinyan(int position, int time, String cause, String des, boolean isPt) {
        // position maps to seconds: 1 gives 86400, 2 gives 604800 (24*60*60*7) and 3 gives
        // 2592000. Any other value leaves 0, the same duration cancleJinYan sends to unmute.
        int secondTime = 0;
        if (position == 1) {
            secondTime = 24 * 60 * 60;
        } else if (position == 2) {
            secondTime = 24 * 60 * 60 * 7;
        } else if (position == 3) {
            secondTime = 24 * 60 * 60 * 30;
        }
        TxImUtils.getInstance().muteGroupMember(mGroupId, mUserId, secondTime, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                MainHandler.getInstance().post(() -> {
                    // On success the label flips to the unmute text, so the next tap on the row
                    // offers cancelling. The content shows the chosen period, not an end time.
                    mJinYanView.setLeftText("取消禁言");
                    String time_str = "";
                    if (position == 1) {
                        time_str = "一天";
                    } else if (position == 2) {
                        time_str = "一周";
                    } else if (position == 3) {
                        time_str = "一月";
                    }
                    mJinYanView.setContent("禁言" + time_str);
                    showToast((TextUtils.isEmpty(mNickName) ? "" : mNickName) + "已被禁言" + time_str);
                });

            }

            @Override
            public void onError(int i, String s) {
                MainHandler.getInstance().post(() -> showToast(i + ":" + s));

            }
        });


    }

    private void cancleJinYan() {
        // A duration of 0 lifts the mute. On success the row returns to the mute label with empty
        // content.
        TxImUtils.getInstance().muteGroupMember(mGroupId, mUserId, 0, new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                MainHandler.getInstance().post(() -> showToast(i + ":" + s));

            }

            @Override
            public void onSuccess() {

                MainHandler.getInstance().post(() -> {
                    showToast(mNickName + "已被取消禁言");
                    mJinYanView.setLeftText("禁言");
                    mJinYanView.setContent("");
                });
            }
        });

    }

    @Override
    public void isUserAdmin(int isAdmin, int type) {

        // isAdmin 1 marks a platform admin, who can be neither removed nor muted here. Types 1 and
        // 2 are the actions sent from viewClick.
        if (isAdmin == 1) {
            if (type == 1) {
                showToast("您无权将平台管理员移出群聊！");
            } else if (type == 2) {
                showToast("您无权将平台管理员禁言！");
            } else {
                showToast("您无权对平台管理员进行操作");
            }
        } else {
            if (type == 1) {//移出成员
                deleteMemberShow();
            } else if (type == 2) {//禁言
                // The current left label stands in for the mute state. The unmute text opens the
                // confirm dialog; anything else opens the mute picker with position 0.
                if (mJinYanView.getLeftText().equals("取消禁言")) {
                    cancleJinYanShow();
                } else {
                    jinYanDialogShow(0);
                }
            } else {
                showToast("出现错误，请稍后重试");
            }
        }
    }
}
