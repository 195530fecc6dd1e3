/*
 * Opens the shop exchange screen with no launch arguments, linking a view, a presenter and a new
 * model before the layout is set.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.ShopExchangeModel
import com.g07072.gamebox.mvp.presenter.ShopExchangePresenter
import com.g07072.gamebox.mvp.view.ShopExchangeView

class ShopExchangeActivity : BaseKotActivity() {
    companion object {
        @JvmStatic
        fun startSelf(context: Context) {
            val intent = Intent(context, ShopExchangeActivity::class.java)
            context.startActivity(intent)
        }
    }

    var mView: ShopExchangeView? = null
    var mPresenter: ShopExchangePresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mView is assigned only in initPresenters, so this non-null assertion depends on that
        // method having been called during super.onCreate; otherwise it throws.
        setContentView(mView!!.obtainRootView(R.layout.activity_shop_exchange))
    }

    override fun initPresenters() {
        mView = ShopExchangeView(this)
        mPresenter = ShopExchangePresenter()
        mPresenter!!.setContext(this)
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!, ShopExchangeModel())
    }

}
