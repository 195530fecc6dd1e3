/*
 * Shows a screen for one group, identified by the "groupId" extra that startSelf sets.
 * initPresenters builds the GroupBindGameView with that id, joins it to a new
 * GroupBindGamePresenter and gives the presenter a GroupBindGameModel. onCreate then sets the
 * view's root as content.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.GroupBindGameModel
import com.g07072.gamebox.mvp.presenter.GroupBindGamePresenter
import com.g07072.gamebox.mvp.view.GroupBindGameView

class GroupBindGameActivity : BaseKotActivity() {

    companion object {
        @JvmStatic
        fun startSelf(context: Context, groupId: String) {
            val intent = Intent(context, GroupBindGameActivity::class.java)
            intent.putExtra("groupId", groupId)
            context.startActivity(intent)
        }
    }

    private var mView: GroupBindGameView? = null
    private var mPresenter: GroupBindGamePresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView!!.obtainRootView(R.layout.activity_group_bind_game))
    }

    override fun initPresenters() {
        // No !! is applied here, so a missing extra is passed on to the view as null rather than
        // failing in this method.
        val groupId = intent.getStringExtra("groupId")
        mView = GroupBindGameView(this, groupId)
        mPresenter = GroupBindGamePresenter()
        mPresenter!!.setContext(this)
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!, GroupBindGameModel())
    }
}
