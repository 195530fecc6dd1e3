/*
 * Shows a full-screen, untitled screen for the game whose id arrives as the "gid" extra.
 * initPresenters builds a GamePlayView from that id, links it both ways with a GamePlayPresenter
 * and gives the presenter a new GamePlayModel. onCreate then sets the view's root as content.
 * Resume, pause, destroy and finish are each forwarded to the view.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.GamePlayModel
import com.g07072.gamebox.mvp.presenter.GamePlayPresenter
import com.g07072.gamebox.mvp.view.GamePlayView

class GamePlayActivity : BaseKotActivity() {

    var mView: GamePlayView? = null

    var mPresenter: GamePlayPresenter? = null

    companion object {
        @JvmStatic
        fun startSelf(context: Context, gid: String) {
            val intent = Intent(context, GamePlayActivity::class.java)
            intent.putExtra("gid", gid)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before any content is set, so this call has to come
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(mView?.obtainRootView(R.layout.activity_game_play))
    }

    override fun initPresenters() {
        setStatusBar(false)
        // The !! throws when the intent carries no "gid", for example when the activity is not
        // started through startSelf, which always sets it.
        val gid = intent.getStringExtra("gid")
        mView = GamePlayView(this, gid!!)
        mPresenter = GamePlayPresenter()
        mPresenter!!.setContext(this)
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!, GamePlayModel())
    }

    override fun onResume() {
        super.onResume()
        mView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mView?.onPause()
    }

    override fun onDestroy() {
        // The view is torn down first, while the activity is still intact, and only then does the
        // base class destroy it.
        mView?.onDestroy()
        super.onDestroy()
    }

    override fun finish() {
        mView?.finish()
        super.finish()
    }
}
