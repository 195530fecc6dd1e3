/*
 * Hosts the UnBoundPhoneView screen. initPresenters builds the view, an UnBoundPhonePresenter and
 * an UnBoundPhoneModel and links them, and onCreate then inflates the view's root layout. Unlike
 * the other screens here, it takes no extras and leaves the status bar alone.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.UnBoundPhoneModel
import com.g07072.gamebox.mvp.presenter.UnBoundPhonePresenter
import com.g07072.gamebox.mvp.view.UnBoundPhoneView

class UnBoundPhoneActivity : BaseKotActivity() {
    private var mView: UnBoundPhoneView? = null
    private var mPresenter: UnBoundPhonePresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mView is set only in initPresenters, which must have run by this point for the layout to
        // be supplied.
        setContentView(mView?.obtainRootView(R.layout.activity_unbound_phone))
    }

    override fun initPresenters() {
        mView = UnBoundPhoneView(this)
        mPresenter = UnBoundPhonePresenter()
        mPresenter!!.setContext(this)
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!, UnBoundPhoneModel())
    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context) {
            context.startActivity(Intent(context, UnBoundPhoneActivity::class.java))
        }
    }
}
