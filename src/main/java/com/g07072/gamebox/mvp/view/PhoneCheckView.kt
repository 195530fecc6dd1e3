/*
 * Verifies the bound phone before the log-off screen by sending an SMS code and checking the code
 * the user types. When Constant.mBindPhone is set, initData sends the first request at once, and
 * the presenter's getRandomNewSuccess callback starts the countdown on the send button. When the
 * code input reports completion, the code goes to checkPhone, and checkPhoneSuccess opens
 * LogOffDesActivity and closes this screen. setPresenter must run before initData, because both
 * paths dereference mPresenter with !!.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.activity.LogOffDesActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.PhoneCheckContract
import com.g07072.gamebox.mvp.presenter.PhoneCheckPresenter
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.CountDownUtils
import com.g07072.gamebox.view.VerificationCodeInputView

class PhoneCheckView : BaseKotView, PhoneCheckContract.View {

    constructor(context: Context) : super(context)

    var mPresenter: PhoneCheckPresenter? = null

    @BindView(R.id.title_2)
    lateinit var mTitle: TextView

    @BindView(R.id.yzm_view)
    lateinit var mYzmView: VerificationCodeInputView

    @BindView(R.id.send_btn)
    lateinit var mSendBtn: TextView

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        // This is a nullable cast, so a null presenter is stored as null, but a presenter of
        // another type throws.
        this.mPresenter = presenter as PhoneCheckPresenter?
    }

    override fun initData() {
        // With a bound phone, the button is locked and a code is requested at once; without one,
        // the user must press the button to send.
        if (!TextUtils.isEmpty(Constant.mBindPhone)) {
            mSendBtn.isEnabled = false
            mSendBtn.isClickable = false
            mSendBtn.text = "重新发送"
            mTitle.text =
                "手机号：" + CommonUtils.operatePhone(Constant.mBindPhone) + ",请输入短信验证码"
            mPresenter!!.getRandomNew(Constant.mBindPhone, "13")
        } else {
            mSendBtn.isEnabled = true
            mSendBtn.isClickable = true
            mSendBtn.text = "发送"
        }

        mYzmView.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onComplete(code: String) {
                // An empty bound phone stops here with a toast, so checkPhone never gets an empty
                // number.
                if (TextUtils.isEmpty(Constant.mBindPhone)) {
                    showToast("获取绑定手机号失败，请稍后重试")
                    return
                }
                mPresenter!!.checkPhone(code, Constant.mBindPhone, "13")
            }

            override fun onInput() {

            }
        })
    }

    override fun getRandomNewSuccess() {
        // Each successful send starts a new CountDownUtils on the button, passing 60000 and 1000
        // as given.
        CountDownUtils(mContext, mSendBtn, 60000, 1000).start()
    }

    override fun checkPhoneSuccess(mobile: String) {
        //进入注销界面
        LogOffDesActivity.startSelf(mContext)
        mActivity?.finish()
    }

    @OnClick(R.id.top_return, R.id.send_btn)
    override fun viewClick(view: View?) {
        when (view!!.id) {
            R.id.top_return -> {
                mActivity?.finish()
            }
            R.id.send_btn -> {
                // A request is made only when isFastClick returns true, and the bound phone is
                // passed as it is, even if empty.
                if (CommonUtils.isFastClick()) {
                    mPresenter!!.getRandomNew(Constant.mBindPhone, "13")
                }
            }
        }
    }

}
