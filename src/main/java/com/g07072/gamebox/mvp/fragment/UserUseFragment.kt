/*
 * Builds a fragment for one user's uid and wires it into the presenter, view and model trio.
 * getInstance stores the uid in the argument bundle, and initPresenters reads it back to build the
 * view. initPresenters must run before getRootView and lazyLoad, because both use the lateinit
 * mView.
 */
package com.g07072.gamebox.mvp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotFragment
import com.g07072.gamebox.mvp.model.UserUseModel
import com.g07072.gamebox.mvp.presenter.UserUsePresenter
import com.g07072.gamebox.mvp.view.UserUseView

/**
 *     @desc   : 用户晒号
 */
class UserUseFragment : BaseKotFragment() {

    companion object {

        /**
         * Stores the uid under "uid", the same key that initPresenters reads. Without it, the
         * non-null assertion there throws.
         */
        fun getInstance(uid: String): UserUseFragment {
            val fragment = UserUseFragment()
            val bundle = Bundle()
            bundle.putString("uid", uid)
            fragment.arguments = bundle
            return fragment
        }
    }


    private lateinit var mPresenter: UserUsePresenter
    private lateinit var mView: UserUseView

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return mView.obtainRootView(R.layout.fragment_user_circle)
    }

    override fun initPresenters() {
        // Context, arguments and the "uid" value are all asserted non-null, so any missing one
        // throws NullPointerException here.
        mView = UserUseView(context !!, arguments !!.getString("uid") !!)
        mPresenter = UserUsePresenter()
        mPresenter.setContext(context !!)
        mView.setPresenter(mPresenter)
        (mPresenter).setFragment(this)
        // Links the presenter to this view and to a new model. The view already holds the
        // presenter, so each side can reach the other.
        mPresenter.setViewAndModel(mView, UserUseModel())
    }

    /**
     * Always reports true and hands loading to the view, whatever isLoad is.
     */
    override fun lazyLoad(isLoad: Boolean): Boolean {
        mView.lazyLoad()
        return true
    }
}
