/*
 * Shows the RemainMoney screen in the MVP pattern. initPresenters creates the view, the presenter
 * with this activity as its context, and a RemainMoneyModel, then links them. The fields are
 * dereferenced with !!, so onCreate throws instead of passing null if initPresenters has not set
 * mView first.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.RemainMoneyModel
import com.g07072.gamebox.mvp.presenter.RemainMoneyPresenter
import com.g07072.gamebox.mvp.view.RemainMoneyView

class RemainMoneyActivity : BaseKotActivity() {

    var mView: RemainMoneyView? = null
    var mPresenter: RemainMoneyPresenter? = null

    override fun initPresenters() {
        mView = RemainMoneyView(this)
        mPresenter = RemainMoneyPresenter()
        mPresenter!!.setContext(this)
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!, RemainMoneyModel())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView!!.obtainRootView(R.layout.activity_remain_money))
    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context) {
            context.startActivity(Intent(context, RemainMoneyActivity::class.java))
        }
    }

}
