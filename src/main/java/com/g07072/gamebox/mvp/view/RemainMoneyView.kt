/*
 * Shows the remaining money, djq and yhq amounts on this account and leads on to
 * LogOffTwiceActivity. initData asks the presenter for the amounts, and the presenter answers
 * through getCoinInfoSuccess, which fills up to three description lines. Each line marks its
 * amount with a coloured span. setPresenter must run before initData, or no request is made.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.g07072.gamebox.R
import com.g07072.gamebox.domain.CheckPtbResult
import com.g07072.gamebox.mvp.activity.KeFuKotActivity
import com.g07072.gamebox.mvp.activity.LogOffTwiceActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.RemainMoneyContract
import com.g07072.gamebox.mvp.presenter.RemainMoneyPresenter
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.weight.TopView

class RemainMoneyView(context: Context) : BaseKotView(context), RemainMoneyContract.View {

    @BindView(R.id.topview)
    lateinit var mTopView: TopView

    @BindView(R.id.des_txt_1)
    lateinit var mDesTxt1: TextView

    @BindView(R.id.des_txt_2)
    lateinit var mDesTxt2: TextView

    @BindView(R.id.des_txt_3)
    lateinit var mDesTxt3: TextView

    var mPresenter: RemainMoneyPresenter? = null

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        // Throws if given null or any other presenter type, because the cast targets the non-null
        // RemainMoneyPresenter type.
        mPresenter = presenter as RemainMoneyPresenter
    }

    override fun initData() {
        // Does nothing while mPresenter is null; the amounts arrive later through
        // getCoinInfoSuccess.
        mPresenter?.getCoinInfo()
        // The top bar's right-side action opens KeFuKotActivity.
        mTopView.setRightClick { KeFuKotActivity.startSelf(mContext) }
    }

    override fun getCoinInfoSuccess(bean: CheckPtbResult) {
        // 1、平台币未消耗完，剩余 N 平台币
        if (!bean.c?.money.isNullOrEmpty()) {
            val spannableBuilder = SpannableStringBuilder("1、平台币未消耗完，剩余 ${bean.c.money} 平台币")
            // The 13-character prefix ends with the space before the amount, so the span covers
            // exactly the amount; for money "50" it runs from index 13 to 15.
            spannableBuilder.setSpan(ColorPart(), 13, "1、平台币未消耗完，剩余 ${bean.c.money}".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mDesTxt1.text = spannableBuilder
            mDesTxt1.visibility = View.VISIBLE
        }
        // 2、代金券未使用完，剩余 N 元
        if (!bean.c?.djq.isNullOrEmpty()) {
            val spannableBuilder = SpannableStringBuilder("2、代金券未使用完，剩余 ${bean.c.djq} 元")
            // Same layout as the first line, so the fixed start of 13 lands on the first character
            // of djq.
            spannableBuilder.setSpan(ColorPart(), 13, "2、代金券未使用完，剩余 ${bean.c.djq}".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mDesTxt2.text = spannableBuilder
            mDesTxt2.visibility = View.VISIBLE
        }
        // 3、优惠券未使用完，剩余 N 张
        if (!bean.c?.yhq.isNullOrEmpty()) {
            val spannableBuilder = SpannableStringBuilder("3、优惠券未使用完，剩余 ${bean.c.yhq} 张")
            // Same layout again, so index 13 is the first character of yhq.
            spannableBuilder.setSpan(ColorPart(), 13, "3、优惠券未使用完，剩余 ${bean.c.yhq}".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mDesTxt3.text = spannableBuilder
            mDesTxt3.visibility = View.VISIBLE
        }
    }

    /**
     * Used only to recolour the amount: the span is drawn yellow with no underline, and a click on
     * it does nothing.
     */
    private class ColorPart : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = CommonUtils.getColor(R.color.color_all_yellow)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
        }
    }

    @OnClick(R.id.next_btn)
    override fun viewClick(view: View?) {
        when (view?.id) {
            R.id.next_btn -> {
                // LogOffTwiceActivity opens only when CommonUtils.isFastClick() returns true.
                if (CommonUtils.isFastClick()) {
                    LogOffTwiceActivity.startSelf(mContext)
                }
            }
        }
    }

}
