/*
 * Shows one list of orders selected by an integer type from the fragment arguments. OrderView
 * builds the screen and loads data through OrderPresenter and OrderModel.
 */
package com.g07072.gamebox.mvp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotFragment
import com.g07072.gamebox.mvp.model.OrderModel
import com.g07072.gamebox.mvp.presenter.OrderPresenter
import com.g07072.gamebox.mvp.view.OrderView

class OrderFragment : BaseKotFragment() {
    var mView: OrderView? = null
    var mPresenter: OrderPresenter? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return mView?.obtainRootView(R.layout.fragment_order)
    }

    override fun lazyLoad(isLoad: Boolean): Boolean {
        // Reloads on every lazy-load call regardless of isLoad and always returns true.
        mView?.loadData()
        return true
    }

    override fun initPresenters() {
        // arguments!! throws unless the fragment was given a bundle, as getInstance does; a bundle
        // without "type" gives 0.
        arguments!!.getInt("type").also { type ->
            mView = OrderView(context!!, type)
        }
        mPresenter = OrderPresenter()
        mPresenter!!.setContext(context!!)
        mPresenter!!.setFragment(this)
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!, OrderModel())
    }

    companion object {
        @JvmStatic
        fun getInstance(type: Int): OrderFragment {
            // Stores type under the same "type" key that initPresenters reads back.
            val fragment = OrderFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

}
