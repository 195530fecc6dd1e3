/*
 * Shows a screen tied to the group whose id startSelf puts in the "groupId" extra. initPresenters
 * hands that id to a new GroupBindSearchView, links the view with a GroupBindSearchPresenter and
 * gives the presenter a GroupBindSearchModel. onCreate then installs the view's root layout.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.GroupBindSearchModel
import com.g07072.gamebox.mvp.presenter.GroupBindSearchPresenter
import com.g07072.gamebox.mvp.view.GroupBindSearchView

class GroupBindSearchActivity : BaseKotActivity() {

    companion object {
        @JvmStatic
        fun startSelf(context: Context, groupId: String) {
            val intent = Intent(context, GroupBindSearchActivity::class.java)
            intent.putExtra("groupId", groupId)
            context.startActivity(intent)
        }
    }

    private var mView: GroupBindSearchView? = null
    private var mPresenter: GroupBindSearchPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! requires mView to have been set by initPresenters during super.onCreate.
        setContentView(mView!!.obtainRootView(R.layout.activity_group_bind_search))
    }

    override fun initPresenters() {
        // The id stays nullable and is passed on without !!, so an intent lacking the extra gives
        // the view null.
        val groupId = intent.getStringExtra("groupId")
        mView = GroupBindSearchView(this, groupId)
        mPresenter = GroupBindSearchPresenter()
        mPresenter!!.setContext(this)
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!, GroupBindSearchModel())
    }
}
