/*
 * Final confirmation screen of the log-off flow. btn_logout asks the presenter to log off, and the
 * presenter's success callback clears the local session and moves to the login screen.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.view.View

import butterknife.OnClick

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.activity.AcountLoginActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.LogOffTwiceContract
import com.g07072.gamebox.mvp.presenter.LogOffTwicePresenter
import com.g07072.gamebox.util.CommonUtils

class LogOffTwiceView(context: Context) : BaseKotView(context), LogOffTwiceContract.View {
    var mPresenter: LogOffTwicePresenter? = null
    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        this.mPresenter = presenter as LogOffTwicePresenter?
    }

    override fun initData() {
    }

    /**
     * Order matters: CommonUtils.logOut clears local login state before the login screen starts,
     * then this activity finishes so back navigation cannot return here.
     */
    override fun logOffSuccess() {
        CommonUtils.logOut(mContext)
        AcountLoginActivity.startSelf(mContext,"")
        mActivity?.finish()
    }

    @OnClick(
        R.id.btn_logout,
        R.id.cancle_txt
    )
    override fun viewClick(view: View?) {
        when (view?.getId()) {
            R.id.btn_logout -> mPresenter?.logOff()
            R.id.cancle_txt -> mActivity?.finish()
            else -> {}
        }
    }


}
