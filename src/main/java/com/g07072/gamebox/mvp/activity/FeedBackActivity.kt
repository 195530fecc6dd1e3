/*
 * Opens a feedback screen that takes no arguments. initPresenters builds the view, the presenter
 * and the FeedBackMode model, gives the presenter this activity as its context, and links view and
 * presenter to each other. onCreate then shows the view's layout.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.FeedBackMode
import com.g07072.gamebox.mvp.presenter.FeedBackPresenter
import com.g07072.gamebox.mvp.view.FeedBackView
import kotlin.jvm.JvmStatic

class FeedBackActivity : BaseKotActivity() {

    companion object {
        @JvmStatic
        fun startSelf(context: Context) {
            context.startActivity(Intent(context, FeedBackActivity::class.java))
        }
    }

    var mView: FeedBackView? = null
    var mPresenter: FeedBackPresenter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe call lets a null mView pass through as null rather than failing at this line;
        // mView is set only by initPresenters.
        setContentView(mView?.obtainRootView(R.layout.activity_feedback))
    }

    override fun initPresenters() {
        mView = FeedBackView(this)
        mPresenter = FeedBackPresenter()
        mPresenter!!.setContext(this)
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!, FeedBackMode())
    }
}
