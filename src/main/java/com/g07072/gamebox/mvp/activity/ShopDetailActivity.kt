/*
 * Shows the detail screen for one shop item, identified by a string id passed in the launch intent
 * under the "id" key. initPresenters reads that id, hands it to the view and links the view,
 * presenter and a new model. onCreate then inflates the layout through the view, so initPresenters
 * must already have run.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.ShopDetailModel
import com.g07072.gamebox.mvp.presenter.ShopDetailPresenter
import com.g07072.gamebox.mvp.view.ShopDetailView

class ShopDetailActivity : BaseKotActivity() {
    companion object {
        @JvmStatic
        fun startSelf(context: Context, id: String) {
            val intent = Intent(context, ShopDetailActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    var mView: ShopDetailView? = null
    var mPresenter: ShopDetailPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView!!.obtainRootView(R.layout.activity_shop_detail))
    }

    override fun initPresenters() {
        // A launch without the "id" extra fails here with a NullPointerException, so launches
        // should go through startSelf, which always puts it.
        val id = intent.getStringExtra("id")!!
        mView = ShopDetailView(this, id)
        mPresenter = ShopDetailPresenter()
        mPresenter!!.setContext(this)
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!, ShopDetailModel())
    }
}
