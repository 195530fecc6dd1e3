/*
 * Shows a trade list configured by four arguments: filter visibility, inType, type and gid. All
 * four are passed to TradeView, which loads through TradePresenter and TradeModel. How lazyLoad
 * refreshes depends on the pair of inType and type.
 */
package com.g07072.gamebox.mvp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotFragment
import com.g07072.gamebox.mvp.model.TradeModel
import com.g07072.gamebox.mvp.presenter.TradePresenter
import com.g07072.gamebox.mvp.view.TradeView

class TradeFragment : BaseKotFragment() {
    var mView: TradeView? = null
    var mPresenter: TradePresenter? = null
    var mInType: Int? = -1
    var mType: Int? = -3

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return mView?.obtainRootView(R.layout.fragment_trade)!!
    }

    override fun initPresenters() {
        val showFilter: Boolean? = arguments?.getBoolean("showFilter")
        mInType = arguments?.getInt("inType")
        mType = arguments?.getInt("type")
        val gid: String? = arguments?.getString("gid")
        // Every value is force-unwrapped, so a fragment with no arguments, or with no "gid" entry,
        // throws here.
        mView = TradeView(this.context!!, this, showFilter!!, mInType!!, mType!!, gid!!)
        mPresenter = TradePresenter().also {
            it.setContext(context!!)
        }
        mPresenter?.setFragment(this)
        mView?.setPresenter(mPresenter)
        mPresenter?.setViewAndModel(mView!!, TradeModel())
    }

    override fun lazyLoad(isLoad: Boolean): Boolean {
        // Only inType 1 with a type other than 3 skips this branch; it then refreshes on every
        // call and returns false. For example, inType 1 with type 3, or inType 0 with any type,
        // takes this branch, refreshing only when isLoad is false and returning true.
        if (!((mInType == 1) and (mType != 3)))
        {
            if (!isLoad){
                mView?.autoRefresh()
            }
            return true
        }
        mView?.autoRefresh()
        return false
    }

    companion object {
        @JvmStatic
        fun getFragment(showFilter: Boolean, inType: Int, type: Int, gid: String): TradeFragment {
            val fragment = TradeFragment()
            val bundle = Bundle()
            bundle.putBoolean("showFilter", showFilter)
            bundle.putInt("inType", inType)
            bundle.putInt("type", type)
            bundle.putString("gid", gid)
            fragment.arguments = bundle
            return fragment
        }
    }
}
