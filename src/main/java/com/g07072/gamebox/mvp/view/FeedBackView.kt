/*
 * Shows the complaint and feedback entry screen and a thank-you line that counts the users who
 * have given feedback. initData wires the top bar's right view and asks the presenter for that
 * count. The presenter answers through getFeedBackNumSuccess, which highlights the number inside
 * the sentence. The three entry rows and the top bar each open their own activity, but only when
 * CommonUtils.isFastClick() returns true. setPresenter has to run before initData, or the count
 * request is skipped.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.activity.BackActivity
import com.g07072.gamebox.mvp.activity.ComplaintActivity
import com.g07072.gamebox.mvp.activity.KeFuKotActivity
import com.g07072.gamebox.mvp.activity.MyFeedActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.FeedBackContract
import com.g07072.gamebox.mvp.presenter.FeedBackPresenter
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.weight.TopView

class FeedBackView(context: Context) : BaseKotView(context), FeedBackContract.View{

    @BindView(R.id.top_view)
    lateinit var mTopView: TopView

    @BindView(R.id.txt_des)
    lateinit var mTxtDes: TextView

    var mFeedBackPresenter: FeedBackPresenter? = null

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        // A null argument, or any presenter other than FeedBackPresenter, makes this cast throw.
        mFeedBackPresenter = presenter as FeedBackPresenter
    }

    override fun initData() {
        mTopView.rightView.setOnClickListener {
            if (CommonUtils.isFastClick()) {
                MyFeedActivity.startSelf(mContext)
            }
        }
        mFeedBackPresenter?.getFeedBackNum()
    }

    override fun getFeedBackNumSuccess(num: String) {
        val str = "" + num
        val des = "感谢${str}位提出投诉反馈的用户"
        val ss = SpannableStringBuilder(des)
        // Highlight the number that follows the two-character prefix
        val start = 2
        // The span covers exactly the digits of the count: for num "128" the text is "感谢128位…", so
        // the span runs from 2 to 5.
        val end = start + str.length
        val colorP = ColorPart()
        ss.setSpan(colorP, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mTxtDes.setText(ss)
    }

    /**
     * Recolors the spanned text and does nothing when tapped.
     */
    private class ColorPart: ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = CommonUtils.getColor(R.color.color_all_yellow)
            // A ClickableSpan draws underlined text by default, so the number would otherwise look
            // like a link.
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {

        }
    }

    /**
     * ButterKnife routes the clicks of all three ids here; any other id falls through the when and
     * does nothing.
     */
    @OnClick(R.id.part_1, R.id.part_2, R.id.kefu_lin)
    override fun viewClick(view: View?) {
        when(view?.id){
            R.id.part_1 -> {
                if (CommonUtils.isFastClick()) {
                    BackActivity.startSelf(mContext)
                }
            }
            R.id.part_2 -> {
                if (CommonUtils.isFastClick()) {
                    ComplaintActivity.startSelf(mContext)
                }
            }
            R.id.kefu_lin -> {
                if (CommonUtils.isFastClick()) {
                    KeFuKotActivity.startSelf(mContext)
                }
            }
        }
    }

}
