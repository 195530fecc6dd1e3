/*
 * Opens a feedback screen built in the MVP pattern. initPresenters creates the view, the presenter
 * and the model and links them. onCreate then sets the view's inflated root layout as the content.
 * The presenter gets this activity as its context before the view and model are attached, and
 * setViewAndModel needs the view already built.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.MyFeedModel
import com.g07072.gamebox.mvp.presenter.MyFeedPresenter
import com.g07072.gamebox.mvp.view.MyFeedView

class MyFeedActivity : BaseKotActivity() {

    var mView: MyFeedView? = null
    var mPresenter: MyFeedPresenter? = null

    override fun initPresenters() {
        mView = MyFeedView(this)
        mPresenter = MyFeedPresenter()
        mPresenter!!.setContext(this)
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!, MyFeedModel())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView?.obtainRootView(R.layout.activity_myfeedback))

    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context) {
            context.startActivity(Intent(context, MyFeedActivity::class.java))
        }
    }

}
