/*
 * Runs a phone check screen in the MVP pattern. initPresenters builds the view, gives the
 * presenter this activity as its context, links view and presenter both ways, and supplies a fresh
 * PhoneCheckModel. onCreate then uses the view to inflate the layout. Unlike most of these
 * screens, the view and presenter fields are private.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.PhoneCheckModel
import com.g07072.gamebox.mvp.presenter.PhoneCheckPresenter
import com.g07072.gamebox.mvp.view.PhoneCheckView

class PhoneCheckActivity : BaseKotActivity() {

    private var mView: PhoneCheckView? = null
    private var mPresenter: PhoneCheckPresenter? = null

    override fun initPresenters() {
        mView = PhoneCheckView(this)
        mPresenter = PhoneCheckPresenter()
        mPresenter?.setContext(this)
        mView?.setPresenter(mPresenter)
        mPresenter?.setViewAndModel(mView!!, PhoneCheckModel())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView?.obtainRootView(R.layout.activity_phone_check))
    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context) {
            context.startActivity(Intent(context, PhoneCheckActivity::class.java))
        }
    }

}
