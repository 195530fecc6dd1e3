/*
 * Opens a coin record screen that takes no arguments. initPresenters creates the view, the
 * presenter and the model, passes this activity to the presenter as its context, and links view
 * and presenter to each other. onCreate then shows the view's layout.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.CoinRecordModel
import com.g07072.gamebox.mvp.presenter.CoinRecordPresenter
import com.g07072.gamebox.mvp.view.CoinRecordView
import kotlin.jvm.JvmStatic

class CoinRecordActivity : BaseKotActivity() {
    companion object {
        @JvmStatic
        fun startSelf(context: Context) {
            context.startActivity(Intent(context, CoinRecordActivity::class.java))
        }
    }
    var mView: CoinRecordView? = null

    var mPresenter: CoinRecordPresenter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relies on mView having been set by initPresenters during super.onCreate; otherwise the
        // !! throws.
        setContentView(mView!!.obtainRootView(R.layout.activity_coin_record))
    }

    override fun initPresenters() {
        mView = CoinRecordView(this)
        mPresenter = CoinRecordPresenter()
        mPresenter!!.setContext(this)
        mView!!.setPresenter(mPresenter!!)
        mPresenter!!.setViewAndModel(mView!!, CoinRecordModel())
    }
}
