/*
 * Shows one group join request from the Tencent IM SDK: the requester's avatar, nickname and
 * request message. The cancel button refuses the request and the confirm button accepts it, both
 * through TxImUtils. On success, the presenter records the change with "quit" or "join". The
 * presenter then calls updateUserChatInfoSuccess, which hands the group and user ids back to the
 * calling activity and closes the screen. If the request is null, the views stay unfilled and both
 * buttons only show a toast.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.GroupApplyDetailContract
import com.g07072.gamebox.mvp.presenter.GroupApplyDetailPresenter
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.GlideUtils
import com.g07072.gamebox.util.TxImUtils
import com.g07072.gamebox.weight.BaseImageView
import com.tencent.imsdk.v2.V2TIMGroupApplication

class GroupApplyDetailView(context: Context, val mApplication: V2TIMGroupApplication?): BaseKotView(context),
    GroupApplyDetailContract.View{

    @BindView(R.id.img_head)
    lateinit var mHeadImg: BaseImageView

    @BindView(R.id.txt_1)
    lateinit var mText1: TextView

    @BindView(R.id.txt_2)
    lateinit var mText2: TextView

    private var mPresenter: GroupApplyDetailPresenter? = null

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        // A null argument, or any other presenter type, makes this cast throw. The callbacks below
        // also need mPresenter to be set.
        mPresenter = presenter as GroupApplyDetailPresenter
    }

    override fun initData() {
        mApplication?.let {
            GlideUtils.loadImg(mContext, mHeadImg, it.fromUserFaceUrl, R.drawable.default_img)
            mText1.text = "${it.fromUserNickName}"
            mText2.text = "${it.requestMsg}"
        }
    }


    @OnClick(R.id.cancel_lin, R.id.sure_lin)
    override fun viewClick(view: View?) {
        // A null view throws here instead of being ignored.
        when(view!!.id){
            R.id.cancel_lin -> {
                if (CommonUtils.isFastClick()) {
                    cancelWay()
                }
            }

            R.id.sure_lin -> {
                if (CommonUtils.isFastClick()) {
                    sureClick()
                }
            }
        }
    }


    fun cancelWay(){
        mApplication?.let {
            // On failure nothing happens and the screen stays open, so the user can try again.
            TxImUtils.getInstance().refuseGroupJoinApply(it, object : TxImUtils.CallBack{
                override fun success() {
                    // The refusal is reported as "quit" for the requesting user in that group.
                    mPresenter!!.updateUserChatInfo(it.groupID, "quit", it.fromUser)
                }

                override fun fail() {

                }
            })
        } ?: run {
            showToast("获取申请信息失败，请稍后重试")
        }
    }

    private fun sureClick(){
        mApplication?.let {
            TxImUtils.getInstance().agreeGroupJoinApply(it, object : TxImUtils.CallBack{
                override fun success() {
                    // Acceptance is reported as "join" so the server-side chat info matches the IM
                    // group.
                    mPresenter!!.updateUserChatInfo(it.groupID, "join", it.fromUser)
                }

                override fun fail() {

                }
            })
        } ?: run {
            showToast("获取申请信息失败，请稍后重试")
        }
    }


    /**
     * Empty ids are left out of the intent rather than sent as empty extras.
     */
    override fun updateUserChatInfoSuccess(groupId: String?, uid: String?) {
        val intent = Intent()
        if (!TextUtils.isEmpty(groupId)) {
            intent.putExtra("groupId", groupId)
        }
        if (!TextUtils.isEmpty(uid)) {
            intent.putExtra("uid", uid)
        }
        // Result code 444 and the extras tell the caller which request was handled before this
        // screen finishes.
        mActivity!!.setResult(444, intent)
        mActivity!!.finish()
    }

}
