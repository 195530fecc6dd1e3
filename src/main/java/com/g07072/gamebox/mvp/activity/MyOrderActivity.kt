/*
 * Shows an order screen whose logic lives entirely in the view object created in initPresenters.
 * No presenter or model is wired here. onCreate only sets that view's inflated layout as the
 * content, so the view must already exist.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.view.MyOrderView

class MyOrderActivity : BaseKotActivity() {

    var mView: MyOrderView? = null

    override fun initPresenters() {
        mView = MyOrderView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView?.obtainRootView(R.layout.activity_my_order))
    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context) {
            context.startActivity(Intent(context, MyOrderActivity::class.java))
        }
    }
}
