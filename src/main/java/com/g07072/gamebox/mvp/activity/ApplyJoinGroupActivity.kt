/*
 * Opens a join request screen for one group and returns a result to the calling Activity.
 * startSelf passes the groupId in the intent. initPresenters reads it, builds the view and
 * presenter and links them with a new model. onCreate uses the view's root layout.
 */
package com.g07072.gamebox.mvp.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.ApplyJoinGroupModel
import com.g07072.gamebox.mvp.presenter.ApplyJoinGroupPresenter
import com.g07072.gamebox.mvp.view.ApplyJoinGroupView

import kotlin.jvm.JvmStatic

class ApplyJoinGroupActivity : BaseKotActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if initPresenters has not assigned mView before this point.
        setContentView(mView!!.obtainRootView(R.layout.activity_apply_join_group))
    }

    companion object {
        @JvmStatic
        fun startSelf(
            context: Context,
            groupId: String
        ) {
            // The context must really be an Activity or the cast below throws; request code 888 is
            // what that Activity sees in onActivityResult.
            val intent = Intent(context, ApplyJoinGroupActivity::class.java)
            intent.putExtra("groupId", groupId)
            (context as Activity).startActivityForResult(intent, 888)
        }
    }

    var mView: ApplyJoinGroupView? = null
    var mPresenter: ApplyJoinGroupPresenter? = null

    override fun initPresenters() {
        val groupId = intent.getStringExtra("groupId")
        // Throws if the intent has no groupId extra.
        mView = ApplyJoinGroupView(this, groupId!!)
        mPresenter = ApplyJoinGroupPresenter()
        mPresenter!!.setContext(this)
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!,ApplyJoinGroupModel())
    }
}
