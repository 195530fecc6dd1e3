/*
 * Entry screen of the log-off flow, with an agreement checkbox and a tappable agreement link.
 * initData turns the quoted agreement name into a ClickableSpan that opens its web page. The Next
 * button requires a logged-in user and a ticked checkbox before moving on to PhoneCheckActivity.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.activity.PhoneCheckActivity
import com.g07072.gamebox.mvp.activity.WebViewActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.LoginUtils

class LogOffView(context: Context) : BaseKotView(context) {

    @BindView(R.id.txt_xieyi)
    lateinit var mXieYiTxt: TextView

    @BindView(R.id.select_img)
    lateinit var mSelectImg: ImageView

    override fun initData() {
        val mSpaStr = SpannableStringBuilder("我已阅读并同意“注销协议”")
        // Offsets 8 to 12 (end exclusive) cover the four characters inside the quotation marks, so
        // only the agreement name is tappable. Changing the text means recomputing them.
        mSpaStr.setSpan(FuWuClick(), 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is what delivers taps to the ClickableSpan, and the transparent
        // highlight hides the press background.
        mXieYiTxt.movementMethod = LinkMovementMethod.getInstance()
        mXieYiTxt.highlightColor = CommonUtils.getColor(R.color.transparent)
        mXieYiTxt.text = mSpaStr
    }

    private class FuWuClick : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Draws the link in the app's yellow with no underline, overriding the default link
            // style that super applies.
            ds.color = CommonUtils.getColor(R.color.color_all_yellow)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            WebViewActivity.startSelf(widget.context, HttpUrl.LogOffXieYi,"注销协议",-1,"")
        }
    }

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
    }

    @OnClick(
        R.id.select_img,
        R.id.next_btn
    )
    override fun viewClick(view: View?) {
        when (view?.getId()) {
            R.id.select_img -> this.selectClick()
            R.id.next_btn -> {
                if (!CommonUtils.isFastClick()) return
                if (Constant.mIsLogined) {
                    // Only the exact value "no" blocks the user, and any other content description
                    // counts as agreed.
                    if (mSelectImg.getContentDescription().toString() == "no") {
                        showToast("您还未阅读并同意“注销协议”")
                    } else {
                        PhoneCheckActivity.startSelf(mContext)
                        mActivity?.finish()
                    }
                } else {
                    // When the user is not logged in, the login flow starts instead, whatever the
                    // checkbox state.
                    LoginUtils.loginClick(mActivity,this)
                }
            }

            else -> {}
        }
    }

    // The content description of the checkbox image holds its state ("yes" / "no")
    private fun selectClick() {
        if (mSelectImg.getContentDescription().toString() == "no") {
            mSelectImg.setContentDescription("yes")
            mSelectImg.setImageResource(R.drawable.icon_select_yes)
        } else {
            mSelectImg.setContentDescription("no")
            mSelectImg.setImageResource(R.drawable.icon_select_no)
        }
    }

}
