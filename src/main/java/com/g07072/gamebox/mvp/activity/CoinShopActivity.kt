/*
 * Opens a coin shop screen built from a view, a presenter and a model. It listens on the event bus
 * from onCreate until onDestroy. When an event tagged JF_REFRESH arrives, it asks the view to
 * refresh. initPresenters must have set mView before the layout is inflated, because onCreate
 * reads it with !!.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.BusBean
import com.g07072.gamebox.mvp.base.BaseActivity
import com.g07072.gamebox.mvp.model.CoinShopModel
import com.g07072.gamebox.mvp.presenter.CoinShopPresenter
import com.g07072.gamebox.mvp.view.CoinShopView
import com.g07072.gamebox.util.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import kotlin.jvm.JvmStatic

class CoinShopActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun startSelf(context: Context) {
            context.startActivity(Intent(context, CoinShopActivity::class.java))
        }
    }

    private var mView: CoinShopView? = null

    private var mPresenter: CoinShopPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView!!.obtainRootView(R.layout.activity_coin_shop))
        // Registration happens after the layout is set, but eventReturn still skips events while
        // mView is null.
        RxBus.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getInstance().unregister(this)
    }

    @Subscribe
    fun eventReturn(param: BusBean?) {
        if (param != null && param.tag != null && mView != null) {
            // Only JF_REFRESH is handled; every other tag is dropped.
            if (param.tag == RxBus.JF_REFRESH) {
                mView?.jfRefresh()
            }
        }
    }

    override fun initPresenters() {
        mView = CoinShopView(this)
        mPresenter = CoinShopPresenter()
        mPresenter!!.setContext(this)
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!, CoinShopModel())
    }
}
