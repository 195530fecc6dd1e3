/*
 * Shows a simple screen built from a CloudLearnView, with a CloudLearnPresenter and
 * CloudLearnModel behind it. startSelf launches it with no extras. initPresenters builds and links
 * the parts, and onCreate sets the view's root layout.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.CloudLearnModel
import com.g07072.gamebox.mvp.presenter.CloudLearnPresenter
import com.g07072.gamebox.mvp.view.CloudLearnView

import kotlin.jvm.JvmStatic

class CloudLearnActivity : BaseKotActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if initPresenters has not assigned mView by this point.
        setContentView(mView!!.obtainRootView(R.layout.activity_cloud_learn))
    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context) {
            val intent = Intent(context, CloudLearnActivity::class.java)
            context.startActivity(intent)
        }
    }

    var mView: CloudLearnView? = null
    var mPresenter: CloudLearnPresenter? = null

    /**
     * The presenter gets its context, then the view gets the presenter, then the presenter gets
     * the view and a new model.
     */
    override fun initPresenters() {
        mView = CloudLearnView(this)
        mPresenter = CloudLearnPresenter()
        mPresenter!!.setContext(this)
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!,CloudLearnModel())
    }
}
