/*
 * Shows a user's circle content for a uid and an integer type taken from the fragment arguments.
 * initPresenters wires UserCircleView, UserCirclePresenter and UserCircleModel together. The
 * fragment forwards onResume, onPause and onDestroy to the view, and lazyLoad loads data on every
 * call.
 */
package com.g07072.gamebox.mvp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotFragment
import com.g07072.gamebox.mvp.model.UserCircleModel
import com.g07072.gamebox.mvp.presenter.UserCirclePresenter
import com.g07072.gamebox.mvp.view.UserCircleView

class UserCircleFragment : BaseKotFragment() {
    companion object {
        @JvmStatic
        fun getInstance(uid: String, type: Int): UserCircleFragment {
            val fragment = UserCircleFragment()
            val bundle = Bundle()
            bundle.putString("uid", uid)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Both fields are lateinit, so any access before initPresenters, including from getRootView,
     * throws.
     */
    private lateinit var mView: UserCircleView
    private lateinit var mPresenter: UserCirclePresenter
    private var type1: Int = 0

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mView.obtainRootView(R.layout.fragment_user_circle)!!
    }

    override fun initPresenters() {
        // A missing "uid" makes uid!! throw below; a missing "type" leaves type1 at 0.
        val uid=arguments!!.getString("uid")
        type1=arguments!!.getInt("type")
        mView = UserCircleView(context!!,uid!!,type1)
        mPresenter = UserCirclePresenter().also {
            it.setContext(context!!)
        }
        mPresenter.setFragment(this)
        mView.setPresenter(mPresenter)
        mPresenter.setViewAndModel(mView, UserCircleModel())
    }

    override fun lazyLoad(isLoad: Boolean): Boolean {
        mView.loadData()
        return true
    }

    /**
     * Each lifecycle hook calls super first and then forwards the event to the view.
     */
    override fun onResume() {
        super.onResume()
        mView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mView.onDestroy()
    }

    }
