/*
 * Shows the join screen for one group, whose id arrives as the "groupId" extra that startSelf
 * sets. initPresenters passes the id to the view and wires the view, the presenter and a fresh
 * model. onCreate then inflates the layout and makes the status bar translucent.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.JoinGroupModel
import com.g07072.gamebox.mvp.presenter.JoinGroupPresenter
import com.g07072.gamebox.mvp.view.JoinGroupView

import kotlin.jvm.JvmStatic

import qiu.niorgai.StatusBarCompat

class JoinGroupActivity : BaseKotActivity() {
    var mView: JoinGroupView? = null
    var mPresenter: JoinGroupPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView!!.obtainRootView(R.layout.activity_join_group))
       StatusBarCompat.translucentStatusBar(this,true);
    }

    override fun initPresenters() {
        setStatusBar(false)
        // A missing extra becomes an empty string instead of null, so the view always receives a
        // non-null id.
        val groupId = intent.getStringExtra("groupId")?:""
        mView = JoinGroupView(this,groupId)

        mPresenter = JoinGroupPresenter().apply {
            setContext(this@JoinGroupActivity)
        }
        mView!!.setPresenter(mPresenter)
        // The view holds the presenter and the presenter holds the view and model, so both
        // directions are linked here.
        mPresenter!!.setViewAndModel(mView!!, JoinGroupModel())
    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context,groupId:String) {
            val intent = Intent(context, JoinGroupActivity::class.java)
            intent.putExtra("groupId",groupId)
            context.startActivity(intent)
        }
    }
}
