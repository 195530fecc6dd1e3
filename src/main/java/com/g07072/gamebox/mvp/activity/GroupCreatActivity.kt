/*
 * Hosts the screen built by GroupCreatView, started with no extras. initPresenters creates the
 * view and a GroupCreatPresenter, links each to the other and supplies a GroupCreatModel. onCreate
 * sets the view's root as content, and resume and pause are relayed to the view after the base
 * class handles them.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.GroupCreatModel
import com.g07072.gamebox.mvp.presenter.GroupCreatPresenter
import com.g07072.gamebox.mvp.view.GroupCreatView

class GroupCreatActivity : BaseKotActivity() {

    companion object {
        @JvmStatic
        fun startSelf(context: Context) {
            context.startActivity(Intent(context, GroupCreatActivity::class.java))
        }
    }

    var mView: GroupCreatView? = null
    var mPresenter: GroupCreatPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView!!.obtainRootView(R.layout.activity_group_creat))
    }

    override fun onResume() {
        super.onResume()
        // Here, and in onPause, mView!! assumes initPresenters has already set the view, otherwise
        // the call throws.
        mView!!.onResume()
    }

    override fun onPause() {
        super.onPause()
        mView!!.onPause()
    }

    override fun initPresenters() {
        mView = GroupCreatView(this)
        mPresenter = GroupCreatPresenter()
        mPresenter!!.setContext(this)
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!, GroupCreatModel())
    }
}
