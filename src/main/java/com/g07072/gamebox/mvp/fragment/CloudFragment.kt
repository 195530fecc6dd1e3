/*
 * Hosts the cloud screen, with CloudView building the layout and loading data through
 * CloudPresenter and CloudModel. The initial lazy load, the login return and refreshCloud all
 * trigger the same getCloudList reload, while logout is passed on to the view separately.
 */
package com.g07072.gamebox.mvp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotFragment
import com.g07072.gamebox.mvp.model.CloudModel
import com.g07072.gamebox.mvp.presenter.CloudPresenter
import com.g07072.gamebox.mvp.view.CloudView

class CloudFragment : BaseKotFragment() {
    companion object {
        @JvmStatic
        fun getInstance(): CloudFragment {
            return CloudFragment()
        }
    }

    var mView: CloudView? = null
    var mPresenter: CloudPresenter? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Relies on initPresenters having already created mView; if it has not, no root view is
        // returned.
        return mView?.obtainRootView(R.layout.fragment_cloud)
    }

    override fun initPresenters() {
        // context!! throws if the fragment is not attached. The presenter gets its context and
        // fragment before it is joined to the view and model.
        mView = CloudView(context!!, this)
        mPresenter = CloudPresenter().also {
            it.setContext(context!!)
        }
        mPresenter!!.setFragment(this)
        mView!!.setPresenter(mPresenter!!)
        mPresenter?.setViewAndModel(mView!!, CloudModel())
    }

    override fun lazyLoad(isLoad: Boolean): Boolean {
        // Loads on every call, whatever isLoad is, and reports false to the base class.
        mView?.getCloudList()
        return false
    }

    fun loginReturn() {
        mView?.getCloudList()
    }

    fun exitLoginReturn() {
        mView?.exitLoginReturn()
    }

    fun refreshCloud(){
        mView?.getCloudList()
    }
}
