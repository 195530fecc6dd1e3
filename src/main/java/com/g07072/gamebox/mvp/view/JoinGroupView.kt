/*
 * Shows one IM group, chosen by mGroupId, and lets the user enter or join it. On init it loads the
 * group's profile, fills the header views, then loads the user's joined groups to decide what the
 * confirm button does, stored in mAddOpt. A tap either opens the chat or asks the presenter
 * whether the user was kicked. The answer arrives in isKickGroup and leads to an application
 * screen or to joinGroup. A successful join is reported to the presenter, whose reply in
 * updateUserChatInfoReturn opens the chat and closes the activity.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.g07072.gamebox.R
import com.g07072.gamebox.dialog.NormalDialog
import com.g07072.gamebox.mvp.activity.ApplyJoinGroupActivity
import com.g07072.gamebox.mvp.activity.ChatActivity
import com.g07072.gamebox.mvp.activity.PhoneBindActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.JoinGroupContract
import com.g07072.gamebox.mvp.presenter.JoinGroupPresenter
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.GlideUtils
import com.g07072.gamebox.util.LoginUtils
import com.g07072.gamebox.util.MainHandler
import com.g07072.gamebox.util.TxImUtils
import com.g07072.gamebox.weight.BaseImageView
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMManagerImpl
import com.tencent.imsdk.v2.V2TIMValueCallback

class JoinGroupView(context: Context, val mGroupId: String?) : BaseKotView(context), JoinGroupContract.View {
    private var mPresenter: JoinGroupPresenter? = null
    private var mNormalDialog: NormalDialog? = null
    /**
     * Stays 0 until both lookups in getGroupInfo and getGroupList succeed, so any IM error leaves
     * the button in retry mode.
     */
    private var mAddOpt = 0//0获取，1进群聊，2申请入群，3可入群，4禁止入群
    /**
     * Refilled on each getGroupList call and only read there, to test membership.
     */
    private val mListUse = ArrayList<V2TIMGroupInfo>()
    @BindView(R.id.img_group)
    lateinit var mGroupImg: BaseImageView
    @BindView(R.id.name_txt)
    lateinit var mNameTxt: TextView
    @BindView(R.id.num_txt)
    lateinit var mNumTxt: TextView
    @BindView(R.id.content_txt)
    lateinit var mContentTxt: TextView
    @BindView(R.id.sure_btn)
    lateinit var mSureBtn: TextView
    @BindView(R.id.top_return)
    lateinit var mTopReturn: ImageView

    override fun initData() {
        // The cast assumes the back button's parent is a RelativeLayout and throws otherwise; the
        // margin pushes it below the status bar.
        val layoutParams = mTopReturn.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = CommonUtils.getStatusBarHeight(mContext)
        getGroupInfo()
    }

    @OnClick(R.id.sure_btn, R.id.top_return)
    override fun viewClick(view: View?) {
        when (view!!.id) {
            R.id.sure_btn -> {
                if (!CommonUtils.isFastClick()) return
                // State 0 means the lookup failed or has not returned yet, so the tap retries it
                // instead of acting.
                if (mAddOpt == 0) {
                    getGroupInfo()
                    return
                }
                when (mAddOpt) {
                    1 -> {
                        ChatActivity.startSelf(mContext, mGroupId, false)
                        mActivity!!.finish()
                    }
                    // mAddOpt is passed through the presenter and comes back as addOpt in
                    // isKickGroup, which then picks applying or joining directly.
                    2, 3 -> //先检查是否已被踢出该群
                        mPresenter!!.isKickGroup(Constant.mId, mGroupId!!, mAddOpt)
                    4 -> showToast("当前群主禁止加群")
                }
            }
            R.id.top_return -> mActivity!!.finish()
        }
    }

    /**
     * If mGroupId is among the joined groups, the state becomes 1. Otherwise groupAddOpt decides:
     * 0 gives 4, 1 gives 2, 2 gives 3. For example, a group the user is not in with groupAddOpt 2
     * gets state 3, so a tap joins directly. Any other groupAddOpt, or an error, leaves state 0
     * and the button text unchanged.
     */
    private fun getGroupList(info: V2TIMGroupInfo) {
        mListUse.clear()
        TxImUtils.getInstance().getJoinGroupList(object : V2TIMValueCallback<List<V2TIMGroupInfo>> {
            override fun onError(code: Int, desc: String) {}
            override fun onSuccess(v2TIMGroupInfos: List<V2TIMGroupInfo>) {
                if (v2TIMGroupInfos.isNotEmpty()) {
                    mListUse.addAll(v2TIMGroupInfos)
                }
                for (i in mListUse.indices) {
                    val groupID = mListUse[i].groupID
                    if (groupID != null && groupID == mGroupId) {
                        mSureBtn.text = "进入群聊"
                        mAddOpt = 1
                        break
                    }
                }
                // Only reached for non-members, since a match above has already set the state to
                // 1.
                if (mAddOpt == 0) {
                    when (info.groupAddOpt) {
                        0 -> {
                            mSureBtn.text = "加入群聊"
                            mAddOpt = 4
                        }
                        1 -> {
                            mSureBtn.text = "加入群聊"
                            mAddOpt = 2
                        }
                        2 -> {
                            mSureBtn.text = "加入群聊"
                            mAddOpt = 3
                        }
                    }
                }
            }
        })
    }

    /**
     * Throws if mGroupId is null. Only the first result is used, and nothing happens on an error
     * or an empty result. Prefixing with "" turns a null field into the text "null" rather than
     * failing.
     */
    private fun getGroupInfo() {
        val group: MutableList<String> = ArrayList()
        group.add(mGroupId!!)
        V2TIMManagerImpl.getGroupManager().getGroupsInfo(group, object : V2TIMValueCallback<List<V2TIMGroupInfoResult>?> {
            override fun onError(code: Int, desc: String) {}
            override fun onSuccess(groupList: List<V2TIMGroupInfoResult>?) {
                if (groupList != null && groupList.isNotEmpty() && groupList[0] != null && groupList[0].groupInfo != null) {
                    val info: V2TIMGroupInfo = groupList[0].groupInfo
                    if (info.introduction == null || info.introduction.isEmpty()) {
                        mContentTxt.text = "暂无简介"
                    } else {
                        mContentTxt.text = "" + info.introduction
                    }
                    GlideUtils.loadImg(mContext, mGroupImg, "" + info.faceUrl, R.drawable.group_head_1)
                    mNameTxt.text = "" + info.groupName
                    mNumTxt.text = info.memberCount.toString()
                    // The membership check needs this info's groupAddOpt, so it runs only after
                    // the profile has arrived.
                    getGroupList(info)
                }
            }
        })
    }

    //加入群聊
    private fun joinGroup(groupId: String?) {
        // Guards run in order: empty id, then login, then phone binding; each stops the join with
        // a prompt. After that the join is sent, logging into IM first when needed.
        if (TextUtils.isEmpty(groupId)) {
            showToast("获取群信息失败，请稍后重试")
            return
        }
        if (!Constant.mIsLogined) {
            LoginUtils.loginClick(mActivity, this)
            return
        }
        if (TextUtils.isEmpty(Constant.mBindPhone)) {
            showBindDialog()
            return
        }
        // Both branches use the same join callbacks. In the else branch nothing happens unless
        // loginSuccess is called.
        if (TxImUtils.isImLogin()) {
            V2TIMManager.getInstance().joinGroup(groupId, "", object : V2TIMCallback {
                override fun onError(code: Int, desc: String) {
                    // The error text is shown through MainHandler; an empty description shows
                    // nothing.
                    MainHandler.getInstance().post(object : Runnable {
                        override fun run() {
                            if (!TextUtils.isEmpty(desc)) {
                                showToast(desc)
                            }
                        }
                    })
                }

                override fun onSuccess() {
                    // The presenter answers through updateUserChatInfoReturn, which opens the
                    // chat.
                    mPresenter!!.updateUserChatInfo(groupId!!, "join")
                }
            })
        } else {
            TxImUtils.getInstance().loginIm(mContext, object : TxImUtils.LoginCallBack {
                override fun loginSuccess() {
                    V2TIMManager.getInstance().joinGroup(groupId, "", object : V2TIMCallback {
                        override fun onError(code: Int, desc: String) {
                            MainHandler.getInstance().post(object : Runnable {
                                override fun run() {
                                    if (!TextUtils.isEmpty(desc)) {
                                        showToast(desc)
                                    }
                                }
                            })
                        }

                        override fun onSuccess() {
                            mPresenter!!.updateUserChatInfo(groupId!!, "join")
                        }
                    })
                }
            })
        }
    }

    //提示去绑定手机号
    private fun showBindDialog() {
        // One dialog instance is reused; its arguments and listener are replaced on every call.
        if (mNormalDialog == null) {
            mNormalDialog = NormalDialog()
        }
        val bundle = Bundle()
        bundle.putString("title", "提示")
        bundle.putString("content", "加入群聊需要绑定手机号，是否立即绑定？")
        bundle.putString("cancle", "取消")
        bundle.putString("sure", "去绑定")
        bundle.putBoolean("canclelable", true)
        bundle.putBoolean("outcancle", true)
        mNormalDialog!!.arguments = bundle
        mNormalDialog!!.setLister(object : NormalDialog.BtnLister {
            override fun sure() {
                mNormalDialog!!.dismiss()
                PhoneBindActivity.startSelf(mContext)
            }

            override fun cancle() {
                mNormalDialog!!.dismiss()
            }
        })
        // Skips show when the fragment is already added, so repeated taps do not stack dialogs.
        if (!mNormalDialog!!.isAdded) {
            mNormalDialog!!.show(mActivity!!.getSupportFragmentManager(), "BindPhone")
        }
    }

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        // Throws ClassCastException if given any presenter other than JoinGroupPresenter.
        mPresenter = presenter as JoinGroupPresenter
    }

    /**
     * Called after the presenter has recorded the join, so the chat opens only once that step
     * succeeds.
     */
    override fun updateUserChatInfoReturn(groupId: String) {
        ChatActivity.startSelf(mContext, groupId, false)
        mActivity!!.finish()
    }

    /**
     * A kick result of 1 blocks both paths. addOpt 2 opens the application screen and 3 joins
     * directly; any other value does nothing.
     */
    override fun isKickGroup(isKick: Int, addOpt: Int) {
        if (isKick == 1) {
            showToast("您已被踢出该群聊")
            return
        }
        when (addOpt) {
            2 -> if (TextUtils.isEmpty(mGroupId)) {
                showToast("获取群信息失败，请稍后重试")
                return
            } else {
                ApplyJoinGroupActivity.startSelf(mContext, mGroupId!!)
            }
            3 -> //可入群
                joinGroup(mGroupId)
        }
    }
}
