/*
 * Hosts the screen built by GroupApplyView. initPresenters creates the view and a
 * GroupApplyPresenter, links each to the other and hands the presenter a fresh GroupApplyModel,
 * and onCreate installs the view's root layout.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.GroupApplyModel
import com.g07072.gamebox.mvp.presenter.GroupApplyPresenter
import com.g07072.gamebox.mvp.view.GroupApplyView

class GroupApplyActivity : BaseKotActivity() {

    companion object {
        @JvmStatic
        fun startSelf(context: Context) {
            context.startActivity(Intent(context, GroupApplyActivity::class.java))
        }
    }

    private var mView: GroupApplyView? = null
    private var mPresenter: GroupApplyPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mView!! depends on initPresenters having already run inside super.onCreate; if it has
        // not, this line throws instead of setting content.
        setContentView(mView!!.obtainRootView(R.layout.activity_group_apply))
    }

    override fun initPresenters() {
        mView = GroupApplyView(this)
        mPresenter = GroupApplyPresenter()
        mPresenter!!.setContext(this)
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!, GroupApplyModel())
    }
}
