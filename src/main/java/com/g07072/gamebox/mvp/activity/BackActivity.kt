/*
 * Shows a plain screen built from a BackView, with a BackPresenter and BackModel behind it.
 * startSelf launches it with no extras. initPresenters builds the view and presenter and links
 * them, and onCreate sets the view's root layout as content.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.BackModel
import com.g07072.gamebox.mvp.presenter.BackPresenter
import com.g07072.gamebox.mvp.view.BackView

import kotlin.jvm.JvmStatic

class BackActivity : BaseKotActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView?.obtainRootView(R.layout.activity_back))
    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context) {
            val intent = Intent(context, BackActivity::class.java)
            context.startActivity(intent)
        }
    }

    var mView: BackView? = null
    var mPresenter: BackPresenter? = null

    override fun initPresenters() {
        mView = BackView(this)
        mPresenter = BackPresenter()
        // Both objects were just created, so these null checks always pass. The order is the same
        // as elsewhere: context, then presenter into view, then view and model into presenter.
        if (mPresenter != null) {
            mPresenter!!.setContext(this)
        }
        if (mView != null) {
            mView!!.setPresenter(mPresenter)
        }
        if (mPresenter != null) {
            mPresenter!!.setViewAndModel(mView!!,BackModel())
        }
    }
}
