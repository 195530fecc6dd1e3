/*
 * Shows a list for a string type taken from the fragment arguments and reloads it when a matching
 * refresh event arrives on RxBus. The type is handed to ReduceAboutView, which loads through
 * ReduceAboutPresenter and ReduceAboutModel. The fragment listens on the bus from onCreate until
 * onDestroy.
 */
package com.g07072.gamebox.mvp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.g07072.gamebox.R
import com.g07072.gamebox.bean.BusBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotFragment
import com.g07072.gamebox.mvp.model.ReduceAboutModel
import com.g07072.gamebox.mvp.presenter.ReduceAboutPresenter
import com.g07072.gamebox.mvp.view.ReduceAboutView
import com.g07072.gamebox.util.RxBus
import com.hwangjr.rxbus.annotation.Subscribe

class ReduceAboutFragment : BaseKotFragment() {
    companion object {
        @JvmStatic
        fun getInstance(type: String): ReduceAboutFragment {
            val fragment = ReduceAboutFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    var mView: ReduceAboutView? = null
    var mPresenter: ReduceAboutPresenter? = null
    var mType: String = ""

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // mView!! throws if getRootView runs before initPresenters.
        return mView!!.obtainRootView(R.layout.fragment_reduce_about)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so the fragment receives bus events only
        // between creation and destruction.
        RxBus.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getInstance().unregister(this)
    }

    @Subscribe
    fun eventReturn(bus: BusBean?) {
        if (bus != null && bus.tag != null && mView != null) {
            // Type "1" reacts only to REFRESH_REDUCE_2 and type "0" only to REFRESH_REDUCE_1; for
            // example, a REFRESH_REDUCE_1 event while mType is "1" is ignored.
            if (((bus.tag == RxBus.REFRESH_REDUCE_2) and ("1" == mType))
                    or ((bus.tag == RxBus.REFRESH_REDUCE_1) and ("0" == mType))) {
                mView?.refreshView()
            }
        }
    }


    override fun lazyLoad(isLoad: Boolean): Boolean {
        // Loads only when isLoad is false, and returns true either way.
        if (!isLoad) mView?.loadData()
        return true
    }

    override fun initPresenters() {
        // A missing "type" key yields the text "null", which matches neither "0" nor "1" in
        // eventReturn.
        mType = arguments!!.getString("type").toString()
        mView = ReduceAboutView(context!!, mType)
        mPresenter = ReduceAboutPresenter()
        mPresenter!!.setContext(context!!)
        mPresenter!!.setFragment(this)
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!, ReduceAboutModel())
    }


}
