/*
 * Drives the log-off explanation screen: the Next button asks the presenter for coin info, and
 * getCoinInfoSuccess routes the user on the result. Any positive balance, a missing result object
 * or a parse error opens RemainMoneyActivity. LogOffTwiceActivity opens only when all three
 * balances are absent, empty or not positive.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.view.View

import butterknife.OnClick

import com.g07072.gamebox.R
import com.g07072.gamebox.domain.CheckPtbResult
import com.g07072.gamebox.mvp.activity.LogOffTwiceActivity
import com.g07072.gamebox.mvp.activity.RemainMoneyActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.LogOffDesContract
import com.g07072.gamebox.mvp.presenter.LogOffDesPresenter
import com.g07072.gamebox.util.CommonUtils

class LogOffDesView(context: Context) : BaseKotView(context), LogOffDesContract.View {
    var mPresenter: LogOffDesPresenter? = null
    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        this.mPresenter = presenter as LogOffDesPresenter?
    }

    override fun initData() {
    }

    /**
     * Checks money, then djq, then yhq, and returns at the first positive one. Example: money "0"
     * and djq "5.5" open RemainMoneyActivity at the djq check, so yhq is never read. Null or empty
     * strings count as no balance.
     */
    override fun getCoinInfoSuccess(bean: CheckPtbResult) {
        try {
            if(bean.c != null){
                if(!bean.c!!.money.isNullOrEmpty()){
                    if(bean.c!!.money!!.toDouble() > 0){
                        RemainMoneyActivity.startSelf(mContext)
                        return
                    }
                }
                if(!bean.c!!.djq.isNullOrEmpty()){
                    if(bean.c!!.djq!!.toDouble() > 0){
                        RemainMoneyActivity.startSelf(mContext)
                        return
                    }
                }
                if(!bean.c!!.yhq.isNullOrEmpty()){
                    if(bean.c!!.yhq!!.toDouble() > 0){
                        RemainMoneyActivity.startSelf(mContext)
                        return
                    }
                }
                LogOffTwiceActivity.startSelf(mContext)
            }else{
                RemainMoneyActivity.startSelf(mContext)
            }
        }catch (e:Exception){
            e.printStackTrace()
            RemainMoneyActivity.startSelf(mContext)
        }
    }

    @OnClick(
        R.id.next_btn,
        R.id.close_img,
        R.id.see_txt
    )
    override fun viewClick(view: View?) {
        when (view!!.getId()) {
            R.id.close_img -> mActivity?.finish()
            R.id.see_txt -> if (CommonUtils.isFastClick()) {
                RemainMoneyActivity.startSelf(mContext)
            }

            R.id.next_btn -> if (CommonUtils.isFastClick()) {
                mPresenter?.getCoinInfo()
            }

            else -> {}
        }
    }


}
