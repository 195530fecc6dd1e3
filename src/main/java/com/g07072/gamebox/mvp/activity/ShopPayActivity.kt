/*
 * Opens the payment screen for one order, carrying the ShopOrderBean in the intent under the
 * "data" key. initPresenters reads the order back out, gives it to the view and links the view,
 * presenter and model. onCreate then sets the view's root layout.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.g07072.gamebox.R
import com.g07072.gamebox.bean.ShopOrderBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.ShopPayModel
import com.g07072.gamebox.mvp.presenter.ShopPayPresenter
import com.g07072.gamebox.mvp.view.ShopPayView

class ShopPayActivity : BaseKotActivity() {
    companion object {
        @JvmStatic
        fun startSelf(context: Context, bean: ShopOrderBean) {
            val intent = Intent(context, ShopPayActivity::class.java)
            intent.putExtra("data", bean)
            context.startActivity(intent)
        }
    }

    var mView: ShopPayView? = null
    var mPresenter: ShopPayPresenter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(mView?.obtainRootView(R.layout.activity_shop_pay))
    }

    override fun initPresenters() {
        // Reading with getSerializableExtra means the bean travels as a Serializable. If the extra
        // is missing, the cast of null to the non-null type throws.
        val bean = intent.getSerializableExtra("data") as ShopOrderBean
        mView = ShopPayView(this, bean)
        mPresenter = ShopPayPresenter()
        mPresenter!!.setContext(this)
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!, ShopPayModel())
    }
}
