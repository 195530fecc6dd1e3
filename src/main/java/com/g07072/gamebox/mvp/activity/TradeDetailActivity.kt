/*
 * Hosts a trade detail screen for the trade named by the "tradeId" extra. initPresenters builds a
 * TradeDetailView, a TradeDetailPresenter and a TradeDetailModel and links them, and onCreate then
 * inflates the view's root layout, so the view must exist before setContentView runs. Resume and
 * pause are passed on to the view, and the three companion starters differ only in how the screen
 * is launched.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.TradeDetailModel
import com.g07072.gamebox.mvp.presenter.TradeDetailPresenter
import com.g07072.gamebox.mvp.view.TradeDetailView
import qiu.niorgai.StatusBarCompat

class TradeDetailActivity : BaseKotActivity() {
    var mView: TradeDetailView? = null
    var mPresenter: TradeDetailPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mView is assigned only in initPresenters, and if that has not run by this point the safe
        // call passes null instead of the layout.
        setContentView(mView?.obtainRootView(R.layout.activity_trade_detail))
        StatusBarCompat.translucentStatusBar(this, true)
    }

    override fun initPresenters() {
        setStatusBar(false)
        // The !! throws NullPointerException when the intent has no "tradeId", and each starter
        // below puts it.
        val tradeId = intent.getStringExtra("tradeId")!!
        // The chat variant passes 1 as the third argument, with the same view class and layout.
        mView = TradeDetailView(this, tradeId, 0)
        mPresenter = TradeDetailPresenter()
        mPresenter?.setContext(this)
        mView?.setPresenter(mPresenter)
        mPresenter?.setViewAndModel(mView!!, TradeDetailModel())
    }

    override fun onStart() {
        super.onStart()
        // Light status bar icons exist only from API 23, so older devices keep their default
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            changeToLightStatusBar()
        }
    }

    override fun onResume() {
        super.onResume()
        mView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mView?.onPause()
    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context, tradeId: String, launcher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, TradeDetailActivity::class.java)
            intent.putExtra("tradeId", tradeId)
            launcher.launch(intent)
        }

        @JvmStatic
        fun startSelfNoResult(context: Context, tradeId: String) {
            val intent = Intent(context, TradeDetailActivity::class.java)
            intent.putExtra("tradeId", tradeId)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startSelfOtherTask(context: Context, tradeId: String) {
            val view = Intent(context, TradeDetailActivity::class.java)
            view.action = "android.intent.action.VIEW"
            // A non-Activity context can start an activity only with FLAG_ACTIVITY_NEW_TASK.
            view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            view.putExtra("tradeId", tradeId)
            context.startActivity(view)
        }
    }
}
