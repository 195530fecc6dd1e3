/*
 * Opens the screen backed by LogOffDesView, with no extras. initPresenters builds the view and
 * gives it a presenter that has this activity as its context, then binds that presenter to the
 * view and a fresh model. onCreate then inflates the layout through the view.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.LogOffDesModel
import com.g07072.gamebox.mvp.presenter.LogOffDesPresenter
import com.g07072.gamebox.mvp.view.LogOffDesView

import kotlin.jvm.JvmStatic

class LogOffDesActivity : BaseKotActivity() {
    var mView: LogOffDesView? = null
    var mPresenter: LogOffDesPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires initPresenters to have run first; a null mView throws here.
        setContentView(mView!!.obtainRootView(R.layout.activity_logoff_des))
    }

    override fun initPresenters() {
        mView = LogOffDesView(this)

        mPresenter = LogOffDesPresenter().apply {
            setContext(this@LogOffDesActivity)
        }
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!, LogOffDesModel())
    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context) {
            val intent = Intent(context, LogOffDesActivity::class.java)
            context.startActivity(intent)
        }
    }
}
