/*
 * Compares two users side by side. The first user's id is read from Constant.mId and the second
 * comes in as mUid2. initData asks the presenter for both users' level info and makes the top
 * bar's right button open the level detail screen. The presenter then calls getLevelInfoSuccess,
 * which fills in avatars, nicknames, tinted title badges and points, and marks the user with more
 * points using a win image. setPresenter has to run before initData, or the request is skipped
 * because mPresenter is still null.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView

import com.g07072.gamebox.R
import com.g07072.gamebox.bean.LevelInfoBean
import com.g07072.gamebox.mvp.activity.LevelDetailActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.LevelPkContract
import com.g07072.gamebox.mvp.presenter.LevelPkPresenter
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.GlideUtils
import com.g07072.gamebox.weight.BaseImageView
import com.g07072.gamebox.weight.TopView

class LevelPkView(context: Context, private val mUid2: String) :
    BaseKotView(context),
    LevelPkContract.View {

    var mPresenter: LevelPkPresenter? = null

    @BindView(R.id.topview)
    lateinit var mTopView: TopView

    @BindView(R.id.img_1)
    lateinit var mImg1: BaseImageView

    @BindView(R.id.img_2)
    lateinit var mImg2: BaseImageView

    @BindView(R.id.win_img_1)
    lateinit var mWinImg1: android.widget.ImageView

    @BindView(R.id.win_img_2)
    lateinit var mWinImg2: android.widget.ImageView

    @BindView(R.id.txt_1_1)
    lateinit var mTxt11: TextView

    @BindView(R.id.txt_2_1)
    lateinit var mTxt21: TextView

    @BindView(R.id.txt_1_2)
    lateinit var mTxt12: TextView

    @BindView(R.id.txt_2_2)
    lateinit var mTxt22: TextView

    @BindView(R.id.txt_1_3)
    lateinit var mTxt13: TextView

    @BindView(R.id.txt_2_3)
    lateinit var mTxt23: TextView

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        mPresenter = presenter as LevelPkPresenter
    }

    override fun initData() {
        // The request is sent only when both ids are non-empty; otherwise the fields keep their
        // layout defaults.
        if (!TextUtils.isEmpty(Constant.mId) && !TextUtils.isEmpty(mUid2)) {
            mPresenter?.getLevelInfo(Constant.mId, mUid2)
        }

        mTopView.setRightClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                LevelDetailActivity.startSelf(mContext)
            }

        })
    }

    override fun getLevelInfoSuccess(mBean: LevelInfoBean?) {
        if (mBean != null) {
            GlideUtils.loadImg(mContext, mImg1, mBean.user1_avatar, R.drawable.default_head)
            GlideUtils.loadImg(mContext, mImg2, mBean.user2_avatar, R.drawable.default_head)
            mTxt11.text = "${mBean.user1_nickname}"
            mTxt21.text = "${mBean.user2_nickname}"
            if (!TextUtils.isEmpty(mBean.user1_level)) {
                mTxt12.text = "${mBean.user1_level}"
            } else {
                // This placeholder text is shown when the first user has no title.
                mTxt12.text = "暂无头衔"
            }
            // mutate() gives this badge its own drawable state, so tinting it does not recolor
            // other drawables loaded from the same resource. The second user's badge below loads
            // its own copy for the same reason.
            val layoutDrawables = ContextCompat.getDrawable(mContext, R.drawable.shap_f5f5f5_4)?.mutate()
            if (layoutDrawables is GradientDrawable) {
                val colorStr =
                    if (TextUtils.isEmpty(mBean.user1_background)) "F5F5F5" else mBean.user1_background
                // Without a background color the badge falls back to F5F5F5. A "#" is added when
                // missing, so "FF8800" becomes "#FF8800" before Color.parseColor reads it.
                val realColor = if (!colorStr!!.contains("#")) {
                    "#$colorStr"
                } else {
                    colorStr
                }
                layoutDrawables.setColor(Color.parseColor(realColor))
            }
            // This call sits outside the GradientDrawable check, so the first badge gets the
            // drawable even when it was not tinted.
            mTxt12.setBackground(layoutDrawables)
            // Alpha applies to the whole TextView, so the title text is faded along with its
            // badge.
            mTxt12.alpha = 0.5f
            mTxt12.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(mBean.user2_level)) {
                mTxt22.text = "${mBean.user2_level}"
            } else {
                mTxt22.text = "暂无头衔"
            }
            val layoutDrawable = ContextCompat.getDrawable(mContext, R.drawable.shap_f5f5f5_4)?.mutate()
            if (layoutDrawable is GradientDrawable) {
                val colorStr =
                    if (TextUtils.isEmpty(mBean.user2_background)) "F5F5F5" else mBean.user2_background
                val realColor = if (!colorStr!!.contains("#")) {
                    "#$colorStr"
                } else {
                    colorStr
                }
                layoutDrawable.setColor(Color.parseColor(realColor))
                // Unlike the first badge, the second badge's background is set only when the
                // drawable is a GradientDrawable.
                mTxt22.setBackground(layoutDrawable)
            }
            mTxt22.alpha = 0.5f
            mTxt22.visibility = View.VISIBLE
            mTxt13.text = "积分:${mBean.user1_coin}"
            mTxt23.text = "积分:${mBean.user2_coin}"
            try {
                // Points are compared as floats. With "120" against "95.5", 120 > 95.5, so only
                // the first user's win image shows. Equal points match neither branch, and both
                // win images keep their current visibility.
                if (mBean.user1_coin!!.toFloat() > mBean.user2_coin!!.toFloat()) {
                    mWinImg1.visibility = View.VISIBLE
                    mWinImg2.visibility = View.GONE
                } else if (mBean.user1_coin!!.toFloat() < mBean.user2_coin!!.toFloat()) {
                    mWinImg1.visibility = View.GONE
                    mWinImg2.visibility = View.VISIBLE
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * There is nothing to handle here; this view's only click action is the top bar listener set
     * in initData.
     */
    override fun viewClick(mView: View?) {

    }
}
