/*
 * Shows a level description page. initData asks the presenter for the level data, and the
 * presenter answers through getLevelDesSuccess, which fills in the rank image, coin count and a
 * numbered rule list. setPresenter has to run before initData, because the request goes through
 * the nullable mPresenter and is skipped while it is null. A tap on the coin row opens the coin
 * record screen.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.g07072.gamebox.R
import com.g07072.gamebox.bean.LevelDesBean
import com.g07072.gamebox.mvp.activity.CoinRecordActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.LevelDetailContract
import com.g07072.gamebox.mvp.presenter.LevelDetailPresenter
import com.g07072.gamebox.util.GlideUtils

class LevelDetailView(context: Context) : BaseKotView(context), LevelDetailContract.View {
    @BindView(R.id.img)
    lateinit var mImg: ImageView

    @BindView(R.id.txt_rule)
    lateinit var mRuleTxt: TextView

    @BindView(R.id.txt_coin)
    lateinit var mCoinTxt: TextView

    var mPresenter: LevelDetailPresenter? = null

    override fun initData() {
        mPresenter?.getLevelDes()
    }

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        mPresenter = presenter as LevelDetailPresenter
    }

    override fun getLevelDesSuccess(mBean: LevelDesBean?) {
        if (mBean != null) {
            // With no rank URL the image load is skipped, so the ImageView keeps whatever it
            // already showed.
            if (!mBean.rank.isNullOrEmpty()) {
                GlideUtils.loadImg(mContext, mImg, mBean.rank, 0)
            }
            mCoinTxt.text = "${mBean.coin}"
            var des = StringBuilder()
            // With a null or empty rule list the builder stays empty, so the rule text is cleared
            // to an empty string.
            if (mBean.rule != null && mBean.rule!!.isNotEmpty()) {
                for (i in mBean.rule!!.indices) {
                    var index = (i + 1).toString()
                    // Numbering starts at 1 and each rule ends with a newline. For example, ["a",
                    // "b"] becomes "1.a\n2.b\n".
                    des.append("${index}.${mBean.rule!![i]}\n")
                }
            }
            mRuleTxt.text = des.toString()
        }
    }

    @OnClick(R.id.lin_coin_des)
    override fun viewClick(mView: View?) {
        when (mView?.id) {
            R.id.lin_coin_des -> {
                CoinRecordActivity.startSelf(mContext)
            }
        }
    }
}
