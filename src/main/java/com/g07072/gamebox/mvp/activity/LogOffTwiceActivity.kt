/*
 * Hosts the screen backed by LogOffTwiceView, with no extras. initPresenters links the view and
 * presenter in both directions and gives the presenter a fresh model. After that, onCreate
 * inflates the layout through the view.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.LogOffTwiceModel
import com.g07072.gamebox.mvp.presenter.LogOffTwicePresenter
import com.g07072.gamebox.mvp.view.LogOffTwiceView

import kotlin.jvm.JvmStatic

class LogOffTwiceActivity : BaseKotActivity() {
    var mView: LogOffTwiceView? = null
    var mPresenter: LogOffTwicePresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView!!.obtainRootView(R.layout.activity_logoff_twice))
    }

    override fun initPresenters() {
        mView = LogOffTwiceView(this)
        // setContext runs inside apply, so the presenter already has its context when the view
        // receives it.
        mPresenter = LogOffTwicePresenter().apply {
            setContext(this@LogOffTwiceActivity)
        }
        mView?.setPresenter(mPresenter)
        mPresenter?.setViewAndModel(mView!!, LogOffTwiceModel())
    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context) {
            val intent = Intent(context, LogOffTwiceActivity::class.java)
            context.startActivity(intent)
        }
    }
}
