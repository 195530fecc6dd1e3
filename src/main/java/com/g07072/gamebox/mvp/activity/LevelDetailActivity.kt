/*
 * Opens the level detail screen without extras. initPresenters builds the view, a presenter that
 * uses this activity as its context, and a fresh model. onCreate then inflates the layout through
 * the view.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.LevelDetailModel
import com.g07072.gamebox.mvp.presenter.LevelDetailPresenter
import com.g07072.gamebox.mvp.view.LevelDetailView

import kotlin.jvm.JvmStatic

class LevelDetailActivity : BaseKotActivity() {
    var mView: LevelDetailView? = null
    var mPresenter: LevelDetailPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if initPresenters has not already assigned mView by this point.
        setContentView(mView!!.obtainRootView(R.layout.activity_level_detail))
    }

    override fun initPresenters() {
        mView = LevelDetailView(this)

        mPresenter = LevelDetailPresenter().apply {
            setContext(this@LevelDetailActivity)
        }
        // The ?. calls still carry !! on their arguments, so a null presenter or view throws here
        // anyway.
        mView?.setPresenter(mPresenter!!)
        mPresenter?.setViewAndModel(mView!!, LevelDetailModel())
    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context) {
            val intent = Intent(context, LevelDetailActivity::class.java)
            context.startActivity(intent)
        }
    }
}
