/*
 * Opens the screen backed by MyCreateGroupView, with no extras. initPresenters creates the view
 * and the presenter and links them in both directions with a fresh model. onCreate then inflates
 * the layout through the view.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.MyCreateGroupModel
import com.g07072.gamebox.mvp.presenter.MyCreateGroupPresenter
import com.g07072.gamebox.mvp.view.MyCreateGroupView

import kotlin.jvm.JvmStatic

class MyCreateGroupActivity : BaseKotActivity() {
    var mView: MyCreateGroupView? = null
    var mPresenter: MyCreateGroupPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs mView from initPresenters; if it is null, !! throws.
        setContentView(mView!!.obtainRootView(R.layout.activity_my_create_group))
    }

    override fun initPresenters() {
        mView = MyCreateGroupView(this)

        mPresenter = MyCreateGroupPresenter().apply {
            setContext(this@MyCreateGroupActivity)
        }
        mView!!.setPresenter(mPresenter)
        // A new model is created on every initPresenters call, so each activity instance gets its
        // own.
        mPresenter!!.setViewAndModel(mView!!, MyCreateGroupModel())
    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context) {
            val intent = Intent(context, MyCreateGroupActivity::class.java)
            context.startActivity(intent)
        }
    }
}
