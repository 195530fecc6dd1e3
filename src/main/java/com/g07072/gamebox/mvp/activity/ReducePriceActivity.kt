/*
 * Shows a bargaining screen for one trade, identified by the tradeId and bargainId extras, and
 * passes the two payment-success bus events to its view. initPresenters sets the status bar mode
 * and builds the view, presenter and model. onCreate inflates the layout, makes the status bar
 * translucent and registers with RxBus. onDestroy unregisters, so events are delivered only
 * between those two calls.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.BusBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.ReducePriceModel
import com.g07072.gamebox.mvp.presenter.ReducePricePresenter
import com.g07072.gamebox.mvp.view.ReducePriceView
import com.g07072.gamebox.util.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import qiu.niorgai.StatusBarCompat

class ReducePriceActivity : BaseKotActivity() {

    var mView: ReducePriceView? = null
    var mPresenter: ReducePricePresenter? = null

    override fun initPresenters() {
        setStatusBar(false)
        // Both extras are required, since the !! on each throws if either is missing; startSelf
        // and startSelfOtherTask always put both.
        val tradeId = intent.getStringExtra("tradeId")
        val bargainId = intent.getStringExtra("bargainId")
        mView = ReducePriceView(this, tradeId!!, bargainId!!)
        mPresenter = ReducePricePresenter()
        mPresenter?.setContext(this)
        mView?.setPresenter(mPresenter)
        mPresenter?.setViewAndModel(mView!!, ReducePriceModel())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView?.obtainRootView(R.layout.activity_reduce_price))

        StatusBarCompat.translucentStatusBar(this, true)
        RxBus.getInstance().register(this)
    }

    @Subscribe
    fun eventReturn(busBean: BusBean?) {
        // Events without a bean or tag are dropped, as are events that arrive while mView is still
        // null; any tag other than the two payment ones is ignored.
        if (busBean == null || busBean.tag == null) return
        if (mView == null) return
        if (busBean.tag == RxBus.WX_PAY_SUCCESS) {
            mView?.wxPayReturn()
        } else if (busBean.tag == RxBus.WX_MINI_PAY_SUCCESS) {
            mView?.wxPayMiniReturn()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getInstance().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // android 6.0以上修改状态栏文字颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) changeToLightStatusBar()
    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context, tradeId: String, bargainId: String) {
            val intent = Intent(context, ReducePriceActivity::class.java)
            intent.putExtra("tradeId", tradeId).putExtra("bargainId", bargainId)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startSelfOtherTask(context: Context, tradeId: String, bargainId: String) {
            val intent = Intent(context, ReducePriceActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("tradeId", tradeId).putExtra("bargainId", bargainId)
            context.startActivity(intent)
        }
    }

}
