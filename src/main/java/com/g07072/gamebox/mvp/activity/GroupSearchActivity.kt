/*
 * Hosts the group search screen. initPresenters builds the view and the presenter and links them
 * with a new model, and onCreate then inflates the layout through that view. onResume is forwarded
 * to the view, and a result that has both request code 888 and result code 888 makes the view
 * reload its data.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.GroupSearchModel
import com.g07072.gamebox.mvp.presenter.GroupSearchPresenter
import com.g07072.gamebox.mvp.view.GroupSearchView

import kotlin.jvm.JvmStatic

class GroupSearchActivity : BaseKotActivity() {
    var mView: GroupSearchView? = null
    var mPresenter: GroupSearchPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mView is assigned only in initPresenters, so this !! needs that method to have run
        // before this point; otherwise it throws a NullPointerException.
        setContentView(mView!!.obtainRootView(R.layout.activity_group_search))
    }

    override fun initPresenters() {
        mView = GroupSearchView(this)

        mPresenter = GroupSearchPresenter().apply {
            setContext(this@GroupSearchActivity)
        }
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!, GroupSearchModel())
    }

    override fun onResume() {
        super.onResume()
        mView!!.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the 888/888 pair of request and result codes triggers a reload; every other
        // combination falls through and is ignored.
        when (requestCode) {
            888 -> {
               when(resultCode){
                   888 ->{
                      mView?.loadData()
                   }
               }
            }

        }
    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context) {
            val intent = Intent(context, GroupSearchActivity::class.java)
            context.startActivity(intent)
        }
    }
}
