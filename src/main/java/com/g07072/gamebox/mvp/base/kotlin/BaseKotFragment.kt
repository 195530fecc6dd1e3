/*
 * Base fragment for the Kotlin screens. Presenters are built in onCreate, and the subclass
 * supplies the root view in onCreateView. While a root view exists, each onResume calls
 * lazyLoad(false) until lazyLoad returns true.
 */
package com.g07072.gamebox.mvp.base.kotlin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.trello.rxlifecycle2.components.support.RxFragment

abstract class BaseKotFragment : RxFragment() {
    protected var mRootView: View? = null
    /**
     * This is set from lazyLoad's return value. Once it is true, later resumes skip loading, and
     * nothing in this class resets it.
     */
    private var mHasLoad = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPresenters()
    }

    protected abstract fun initPresenters()
    abstract fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootView = getRootView(inflater, container, savedInstanceState)
        return mRootView
    }

    override fun onResume() {
        super.onResume()
        // If getRootView returns null, lazyLoad is never called.
        if (mRootView != null) {
            if (!mHasLoad)
                mHasLoad = lazyLoad(false)
        }
    }

    protected abstract fun lazyLoad(isLoad: Boolean): Boolean
}
