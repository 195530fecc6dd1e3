/*
 * Shows the same TradeDetailView and layout as TradeDetailActivity, but under the dialogStyle
 * theme and with 1 as the view's third argument. The setup order is the same: initPresenters links
 * the view, presenter and model, onCreate inflates the view's root, and resume and pause are
 * passed on to the view.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.TradeDetailModel
import com.g07072.gamebox.mvp.presenter.TradeDetailPresenter
import com.g07072.gamebox.mvp.view.TradeDetailView

class TradeDetailChatActivity : BaseKotActivity() {
    var mView: TradeDetailView? = null
    var mPresenter: TradeDetailPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in place before any view is inflated.
        setTheme(R.style.dialogStyle)
        super.onCreate(savedInstanceState)
        setContentView(mView?.obtainRootView(R.layout.activity_trade_detail))
    }

    override fun initPresenters() {
        setStatusBar(false)
        // This throws when the intent has no "tradeId", and startSelfGroupChat always sets it.
        val tradeId = intent.getStringExtra("tradeId")!!
        mView = TradeDetailView(this, tradeId ,1)
        mPresenter = TradeDetailPresenter()
        mPresenter?.setContext(this)
        mView?.setPresenter(mPresenter)
        mPresenter?.setViewAndModel(mView!!, TradeDetailModel())
    }

    override fun onResume() {
        super.onResume()
        mView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mView?.onPause()
    }

    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // On API 23 and later the status bar is first made transparent, then switched to dark
            // icons.
            setStatusBarColor(R.color.transparent)
            changeToLightStatusBar()
        }
    }

    companion object {
        @JvmStatic
        fun startSelfGroupChat(context: Context, tradeId: String) {
            val intent = Intent(context, TradeDetailChatActivity::class.java)
            intent.action = "android.intent.action.VIEW"
            // This flag is required when the context passed in is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("tradeId", tradeId)
            context.startActivity(intent)
        }
    }
}
