/*
 * Opens a complaint screen that takes no arguments. initPresenters builds the view, the presenter
 * and the model, makes this activity the presenter's context, and links view and presenter both
 * ways. onCreate then inflates the view's layout.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.ComplaintModel
import com.g07072.gamebox.mvp.presenter.ComplaintPresenter
import com.g07072.gamebox.mvp.view.ComplaintView
import kotlin.jvm.JvmStatic

class ComplaintActivity : BaseKotActivity() {
    companion object {
        @JvmStatic
        fun startSelf(context: Context) {
            context.startActivity(Intent(context, ComplaintActivity::class.java))
        }
    }

    var mView: ComplaintView? = null
    var mPresenter: ComplaintPresenter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With ?., a null mView reaches setContentView as null instead of failing here; mView is
        // assigned only in initPresenters.
        setContentView(mView?.obtainRootView(R.layout.activity_complaint))
    }

    override fun initPresenters() {
        mView = ComplaintView(this)
        mPresenter = ComplaintPresenter()
        mPresenter!!.setContext(this)
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!, ComplaintModel())
    }
}
