/*
 * Plays short videos, taking gid, size, tid, type and tuid from the launch intent and passing them
 * unchanged to the view. Both starters put the same extras. The second also sets ACTION_VIEW and
 * FLAG_ACTIVITY_NEW_TASK, so the screen opens in its own task. The view is told about each resume,
 * pause and destroy, so it follows the activity lifecycle.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.SmallVideoModel
import com.g07072.gamebox.mvp.presenter.SmallVideoPresenter
import com.g07072.gamebox.mvp.view.SmallVideoView

import qiu.niorgai.StatusBarCompat

class SmallVideoActivity : BaseKotActivity() {
    companion object {
        @JvmStatic
        fun startSelf(context: Context, gid: String, size: Int, tid: String, type: String, tuid: String) {
            val intent = Intent(context, SmallVideoActivity::class.java)
            intent.putExtra("gid", gid)
            intent.putExtra("size", size)
            intent.putExtra("tid", tid)
            intent.putExtra("type", type)
            intent.putExtra("tuid", tuid)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startSelfOtherTask(
            context: Context,
            gid: String,
            size: Int,
            tid: String,
            type: String,
            tuid: String
        ) {
            val intent = Intent(context, SmallVideoActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context
            // that is not an activity, such as a service or the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("gid", gid)
            intent.putExtra("size", size)
            intent.putExtra("tid", tid)
            intent.putExtra("type", type)
            intent.putExtra("tuid", tuid)
            context.startActivity(intent)
        }
    }

    /**
     * Both fields are set in initPresenters. Any access before that, including the setContentView
     * in onCreate, throws UninitializedPropertyAccessException.
     */
    private lateinit var mView: SmallVideoView
    private lateinit var mPresenter: SmallVideoPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView.obtainRootView(R.layout.activity_small_video))
        StatusBarCompat.translucentStatusBar(this,true)
        window.navigationBarColor= Color.BLACK
    }

    override fun initPresenters() {
        setStatusBar(false)
        val gid = intent.getStringExtra("gid")!!
        // A missing "size" extra falls back to 10. The four string extras have no fallback, and a
        // missing one throws at its non-null assertion.
        val size = intent.getIntExtra("size", 10)
        val tid = intent.getStringExtra("tid")!!
        val type = intent.getStringExtra("type")!!
        val tuid = intent.getStringExtra("tuid")!!
        mView = SmallVideoView(this, gid, size, tid, type, tuid)
        mPresenter = SmallVideoPresenter()
        mPresenter.setContext(this)
        mView.setPresenter(mPresenter)
        mPresenter.setViewAndModel(mView, SmallVideoModel())
    }

    override fun onResume() {
        super.onResume()
        mView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mView.onDestroy()
    }
}
