/*
 * Opens the level PK screen for the id passed in the "id" extra. initPresenters reads that id,
 * hands it to the view, and wires the presenter with a fresh model. onCreate then inflates the
 * layout through the view.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.LevelPkModel
import com.g07072.gamebox.mvp.presenter.LevelPkPresenter
import com.g07072.gamebox.mvp.view.LevelPkView

import kotlin.jvm.JvmStatic

class LevelPkActivity : BaseKotActivity() {
    var mView: LevelPkView? = null
    var mPresenter: LevelPkPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView?.obtainRootView(R.layout.activity_level_pk))
    }

    override fun initPresenters() {
        // The extra is required: startSelf always puts it, but an intent built without it makes !!
        // throw here.
        val id = intent.getStringExtra("id")!!
        mView = LevelPkView(this,id)

        mPresenter = LevelPkPresenter().apply {
            setContext(this@LevelPkActivity)
        }
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!, LevelPkModel())
    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context,id:String) {
            val intent = Intent(context, LevelPkActivity::class.java)
            intent.putExtra("id",id)
            context.startActivity(intent)
        }
    }
}
