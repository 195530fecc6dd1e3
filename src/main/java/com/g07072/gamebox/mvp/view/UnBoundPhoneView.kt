/*
 * Verifies the already bound phone number stored in Constant.mBindPhone with an SMS code before
 * opening PhoneBindActivity. Tapping send asks the presenter for a code, and getRandomNewSuccess
 * starts a countdown on the send button. When the code input is complete, the presenter checks the
 * code and checkPhoneSuccess opens the bind screen. Both requests pass the same type "14".
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.activity.PhoneBindActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.UnBoundPhoneContract
import com.g07072.gamebox.mvp.presenter.UnBoundPhonePresenter
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.CountDownUtils
import com.g07072.gamebox.view.VerificationCodeInputView

class UnBoundPhoneView(context: Context) : BaseKotView(context), UnBoundPhoneContract.View {

    private var mPresenter: UnBoundPhonePresenter? = null

    @BindView(R.id.title_2)
    lateinit var mTitleTxt: TextView
    @BindView(R.id.yzm_view)
    lateinit var mYzmView: VerificationCodeInputView
    @BindView(R.id.send_btn)
    lateinit var mSendBtn: TextView

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        mPresenter = presenter as UnBoundPhonePresenter
    }

    override fun initData() {
        // The title shows the number after it is reformatted by CommonUtils.operatePhone.
        val phoneTxt = CommonUtils.operatePhone(Constant.mBindPhone)
        mTitleTxt.text = "为了账号安全，需要验证您的手机号 $phoneTxt"

        mYzmView.setOnInputListener(object: VerificationCodeInputView.OnInputListener{
            override fun onComplete(code: String) {
                if (TextUtils.isEmpty(Constant.mBindPhone)) {
                    showToast("获取绑定手机号失败，请稍后重试")
                    return
                }
                mPresenter!!.checkPhone(code, Constant.mBindPhone, "14")
            }

            override fun onInput() {
            }
        })
    }

    override fun getRandomNewSuccess() {
        // Counts 60000 ms in 1000 ms steps, which is 60 ticks. A new CountDownUtils is created on
        // each successful send.
        val mCountDownUtils = CountDownUtils(mContext, mSendBtn, 60000, 1000)
        mCountDownUtils.start()
    }

    override fun checkPhoneSuccess(mobile: String) {
        // This screen is not finished here, so it stays in the back stack under the bind screen.
        PhoneBindActivity.startSelf(mContext)
    }

    @OnClick(R.id.send_btn, R.id.top_return)
    override fun viewClick(view: View?) {
        when (view?.id) {
            R.id.top_return -> {
                mActivity?.finish()
            }
            R.id.send_btn -> {
                // The send proceeds only when CommonUtils.isFastClick returns true; otherwise the
                // tap is ignored.
                if (!CommonUtils.isFastClick()) return
                if (TextUtils.isEmpty(Constant.mBindPhone)) {
                    showToast("获取绑定手机号失败，请稍后重试")
                    return
                }
                mPresenter?.getRandomNew(Constant.mBindPhone, "14")
            }
        }
    }
}
