/*
 * Shows a chat contact's or group member's profile and decides which actions it offers. In a
 * private chat (type 2) the profile comes from the presenter through getUserInfoSuccess. For a
 * group chat, onResume queries the group once for the shown member and once for the current user,
 * and each answer is posted to the main thread, where it records a role. setSettingShow runs after
 * each answer but acts only once both roles differ from -1, so the order of the two replies does
 * not matter. Admin status from the presenter arrives through isUserAdmin and controls the
 * send-message button, while viewClick starts chat, copy, profile or transfer actions from the
 * gathered state.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.UserBean;
import com.g07072.gamebox.mvp.activity.ChatActivity;
import com.g07072.gamebox.mvp.activity.MemberSettingActivity;
import com.g07072.gamebox.mvp.activity.UserCenterActivity;
import com.g07072.gamebox.mvp.activity.ZhuanZhangActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.MemberDetailContract;
import com.g07072.gamebox.mvp.presenter.MemberDetailPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.util.MainHandler;
import com.g07072.gamebox.weight.TopView;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.LineControllerView;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

import java.util.ArrayList;
import java.util.List;

public class MemberDetailView extends BaseView implements MemberDetailContract.View {

    @BindView(R.id.topview)
    TopView mTopView;
    @BindView(R.id.img)
    SynthesizedImageView mHeadImg;
    @BindView(R.id.name)
    TextView mNameTxt;
    @BindView(R.id.userid)
    TextView mUserIdTxt;
    @BindView(R.id.action_type)
    LineControllerView mActionTypeView;
    @BindView(R.id.join_time)
    LineControllerView mAddTimeView;
    @BindView(R.id.jinyan_time)
    LineControllerView mJInYanTimeView;
    @BindView(R.id.send_msg)
    TextView mSendMsgTxt;
    @BindView(R.id.zhuanzhang)
    TextView mZhuanZhangTxt;

    private MemberDetailPresenter mPresenter;
    /**
     * 2 selects the private-chat path throughout; any other value is handled as a group chat.
     */
    private int mChatType;
    /**
     * mIdStr starts empty, so the copy action reports failure until a group member has loaded;
     * mHeadStr is handed on to the user center screen.
     */
    private String mUserId, mGroupId, mIdStr, mHeadStr;
    private V2TIMGroupMemberFullInfo mUserInfo;
    /**
     * -1 means the role is not known yet; onResume resets both, so a role from an earlier load
     * cannot show the settings entry.
     */
    private int mSelfRole = -1, mMemberRole = -1;
    /**
     * Filled only on the private-chat path, where it supplies the VIP flag and the transfer
     * target.
     */
    private UserBean mUserBean;

    public MemberDetailView(Context context, String userId, String groupId, int chatType) {
        super(context);
        mIdStr = "";
        mUserId = userId;
        mGroupId = groupId;
        mChatType = chatType;
    }

    @Override
    public void setPresenter(BasePresenter basePresenter) {
        mPresenter = (MemberDetailPresenter) basePresenter;
    }

    @Override
    public void initData() {
        // The radius is given in dp and converted to pixels for the current screen density.
        mHeadImg.setRadius(CommonUtils.dip2px(mContext, 150.0F));
        // Private chats load the profile through the presenter and hide send-message. Group chats
        // reuse the cached Constant.mAdminStatus: 1 shows the button at once, 2 asks about the
        // current user first, and any other value asks about the shown user.
        if (mChatType == 2) {
            mPresenter.getUserInfo(mUserId);
            mSendMsgTxt.setVisibility(View.GONE);
        } else {
            if (Constant.mAdminStatus == 2) {
                mPresenter.isUserAdmin(Constant.mId);
            } else if (Constant.mAdminStatus == 1) {
                mSendMsgTxt.setVisibility(View.VISIBLE);
            } else {
                mPresenter.isUserAdmin(mUserId);
            }
        }
    }

    /**
     * Called by the hosting activity on resume. For group chats it re-reads both roles on every
     * resume rather than once, and it installs the settings click handler again.
     */
    public void onResume() {
        if (mChatType != 2) {
            mSelfRole = -1;
            mMemberRole = -1;
            getUserInfo(mUserId, false);
            getUserInfo(Constant.mId, true);
            //点击右侧设置按钮
            mTopView.setRightClick(v -> {
                MemberSettingActivity.startSelf(mActivity, mGroupId, mUserId);
            });
        }
    }

    /**
     * Asks the chat SDK for a single member of mGroupId; self decides whether the answer fills the
     * current user's role or the displayed member's details.
     */
    private void getUserInfo(String userId, boolean self) {
        List<String> list = new ArrayList<>();
        list.add(userId);
        V2TIMManager.getGroupManager().getGroupMembersInfo(mGroupId, list, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> memberFullInfoList) {
                // A reply that is not exactly one entry, including a null or empty list, is
                // ignored and leaves the role at -1, which keeps settings hidden.
                if (memberFullInfoList == null || memberFullInfoList.size() != 1) {
                    return;
                }
                V2TIMGroupMemberFullInfo entity = memberFullInfoList.get(0);
                if (self) {
                    initSelf(entity);
                } else {
                    mUserInfo = memberFullInfoList.get(0);
                    initView(entity);
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    private void initSelf(V2TIMGroupMemberFullInfo entity) {
        // The result is handled on the main thread before any view or role field is touched, so
        // both roles are read and written on that one thread.
        MainHandler.getInstance().post(() -> {
            if (entity != null) {
                mSelfRole = entity.getRole();
                if (mChatType != 2 && Constant.mAdminStatus != 1) {
                    if (mSelfRole != -1) {
                        if (mSelfRole == 400 || mSelfRole == 300) {  //self是群主 或者 管理员
                            if (mGroupId != null) {
                                mGroupId.contains("GAME");
                            }
                        }
                    }
                }
                setSettingShow();
            }
        });
    }

    /**
     * Example: self 400 with member 300 shows the entry, self 300 with member 300 does not, and
     * self 200 never does. Both roles must be known first, so whichever reply arrives second
     * triggers the change.
     */
    private void setSettingShow() {
        if (mSelfRole != -1 && mMemberRole != -1) {
            if ((mSelfRole == 400 && mMemberRole != 400) || (mSelfRole == 300 && (mMemberRole == 200 || mMemberRole == 0))) { //self是群主 && 成员不是群主   /  self是管理员 && 成员是普通成员
                mTopView.setRightTxt("\u8bbe\u7f6e");
                mTopView.getRightView().setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
            }
        }
    }

    private void initView(V2TIMGroupMemberFullInfo entity) {
        MainHandler.getInstance().post(() -> {
            if (entity != null) {
                // The transfer button is hidden when either ID is unknown or when the member is
                // the current user.
                if (entity.getUserID() == null || Constant.mId == null || Constant.mId.equals(entity.getUserID())) {
                    mZhuanZhangTxt.setVisibility(View.GONE);
                } else {
                    mZhuanZhangTxt.setVisibility(View.VISIBLE);
                }
                // A null face URL becomes an empty string, so the user center screen is never
                // handed null.
                mHeadStr = entity.getFaceUrl() == null ? "" : entity.getFaceUrl();
                GlideUtils.loadImg(mContext, mHeadImg, mHeadStr, R.drawable.default_head);
                // An empty or null nickname shows a fixed placeholder text instead.
                mNameTxt.setText(TextUtils.isEmpty(entity.getNickName()) ? "\u6682\u65e0\u6635\u79f0" : entity.getNickName());
                // A missing user ID is displayed as ID:0, but mIdStr still takes the null, so copy
                // then reports failure.
                mUserIdTxt.setText(entity.getUserID() == null ? "ID:0" : "ID:" + entity.getUserID());
                mIdStr = entity.getUserID();
                mAddTimeView.setContent(CommonUtils.getDateToStringTimeForm(entity.getJoinTime(), true));
                // The mute row is updated only when a mute end is set, and with 0 it keeps its
                // layout visibility. Otherwise the value is multiplied by 1000 before formatting,
                // and a result of null or "0" hides the row.
                if (entity.getMuteUntil() > 0L) {
                    String time = CommonUtils.getJinYanTime(entity.getMuteUntil() * 1000L);
                    if (time != null && !time.equals("0")) {
                        mJInYanTimeView.setVisibility(View.VISIBLE);
                        mJInYanTimeView.setContent(time);
                    } else {
                        mJInYanTimeView.setVisibility(View.GONE);
                    }
                }

                // Roles 200, 300 and 400 get fixed labels and any other value an unknown-role
                // label; the raw role is then stored for setSettingShow.
                if (entity.getRole() == 200) {
                    mActionTypeView.setContent("\u666e\u901a\u6210\u5458");
                } else if (entity.getRole() == 300) {
                    mActionTypeView.setContent("\u7fa4\u7ba1\u7406\u5458");
                } else if (entity.getRole() == 400) {
                    mActionTypeView.setContent("\u7fa4\u4e3b");
                } else {
                    mActionTypeView.setContent("\u672a\u77e5\u89d2\u8272");
                }
                mMemberRole = entity.getRole();
                setSettingShow();
            }
        });
    }

    @Override
    public void getUserInfoSuccess(UserBean bean) {
        mUserBean = bean;
        mActionTypeView.setLeftText("\u8d26\u53f7ID");
        mAddTimeView.setLeftText("\u8d26\u53f7");
        mJInYanTimeView.setVisibility(View.GONE);
        mTopView.getRightView().setVisibility(View.GONE);
        mHeadStr = "";
        if (bean != null) {
            if (bean.getId() == null || Constant.mId == null || Constant.mId.equals(bean.getId())) {
                mZhuanZhangTxt.setVisibility(View.GONE);
            } else {
                mZhuanZhangTxt.setVisibility(View.VISIBLE);
            }
            // Concatenating with "" turns a null ID or login into the text "null" rather than
            // throwing.
            mActionTypeView.setContent(bean.getId() + "");
            mAddTimeView.setContent(bean.getUser_login() + "");
            mHeadStr = bean.getAvatar() != null ? bean.getAvatar() : "";
            GlideUtils.loadImg(mContext, mHeadImg, bean.getAvatar(), R.drawable.default_head);
            mNameTxt.setText(TextUtils.isEmpty(bean.getNicename()) ? "\u6682\u65e0\u6635\u79f0" : bean.getNicename());
        } else {
            mActionTypeView.setContent("");
            mAddTimeView.setContent("");
            mHeadImg.setImageResource(R.drawable.default_img);
            mNameTxt.setText("");
            mZhuanZhangTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Forwarded by the hosting activity; only request code 100 together with result code 200
     * closes the screen.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == 200) {
            mActivity.finish();
        }
    }

    @Override
    public void isUserAdmin(int adminStatus, String adminId) {
        if (adminId.equals(Constant.mId)) {
            Constant.mAdminStatus = adminStatus;
            if (adminStatus == 1) {
                mSendMsgTxt.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(mUserId) && !adminId.equals(mUserId)) {
                    mPresenter.isUserAdmin(mUserId);
                }
            }
        } else if (adminStatus == 1) {
            mSendMsgTxt.setVisibility(View.VISIBLE);
        } else {
            mSendMsgTxt.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.send_msg, R.id.copy_img, R.id.user_part, R.id.zhuanzhang})
    @Override
    public void viewClick(View v) {
        // Each case makes its own emptiness check, because the data it needs may not have arrived
        // yet.
        switch (v.getId()) {
            case R.id.send_msg:
                if (TextUtils.isEmpty(mUserId)) {
                    showToast("\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                } else {
                    ChatActivity.startSelf(mContext, mUserId, 2);
                }
                break;
            case R.id.copy_img:
                if (TextUtils.isEmpty(mIdStr)) {
                    showToast("\u83b7\u53d6\u7528\u6237ID\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                } else {
                    CommonUtils.copyContent(mIdStr);
                }
                break;
            case R.id.user_part:
                if (mChatType == 2) {   //私聊
                    // Only the private-chat path can report VIP, since mUserBean is filled only
                    // there; group members are always passed as non-VIP.
                    UserCenterActivity.startSelf(mContext, mHeadStr, mNameTxt.getText().toString(), mUserId, mUserBean != null && CommonUtils.userIsVip(mUserBean.getVip_expiry_time()));
                } else {   //群聊
                    UserCenterActivity.startSelf(mContext, mHeadStr, mNameTxt.getText().toString(), mUserId, false);
                }
                break;
            case R.id.zhuanzhang:
                // The transfer starts only when CommonUtils.isFastClick returns true. Its target
                // comes from the bean in private chats and from the loaded group member otherwise,
                // and a missing source shows the failure toast.
                if (CommonUtils.isFastClick()) {
                    if (mChatType == 2) {
                        if (mUserBean != null) {
                            ZhuanZhangActivity.startSelf(mContext, mUserBean.getId(), mUserBean.getNicename(), mUserBean.getAvatar());
                        } else {
                            showToast("\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }
                    } else {
                        if (mUserInfo != null) {
                            ZhuanZhangActivity.startSelf(mContext, mUserInfo.getUserID(), mUserInfo.getNickName(), mUserInfo.getFaceUrl());
                        } else {
                            showToast("\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }
                    }
                }
                break;
        }
    }
}
