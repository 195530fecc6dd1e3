/*
 * Opens the shop search screen with no arguments, linking a view, presenter and new model in
 * initPresenters before onCreate sets the layout from the view.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.ShopSearchModel
import com.g07072.gamebox.mvp.presenter.ShopSearchPresenter
import com.g07072.gamebox.mvp.view.ShopSearchView

class ShopSearchActivity : BaseKotActivity() {
    companion object {
        fun startSelf(context: Context) {
            val intent = Intent(context, ShopSearchActivity::class.java)
            context.startActivity(intent)
        }
    }

    var mView: ShopSearchView? = null
    var mPresenter: ShopSearchPresenter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the safe call, a null mView would pass null to setContentView instead of throwing
        // at this line.
        setContentView(mView?.obtainRootView(R.layout.activity_shop_search))
    }

    override fun initPresenters() {
        mView = ShopSearchView(this)
        mPresenter = ShopSearchPresenter()
        mPresenter?.setContext(this)
        mView?.setPresenter(mPresenter)
        mPresenter?.setViewAndModel(mView!!, ShopSearchModel())
    }
}
