/*
 * Base presenter that holds the view, model, context and an optional fragment, all injected
 * through setters. Every field starts null, so subclass calls made before injection must handle
 * null.
 */
package com.g07072.gamebox.mvp.base.kotlin

import android.content.Context
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

abstract class BaseKotPresenter<T, E> {

    protected var mView: T? = null
    protected var mModel: E? = null
    protected var mContext: Context? = null
    protected var mActivity: RxAppCompatActivity? = null
    protected var mFragment: BaseKotFragment? = null

    fun setViewAndModel(v: T, m: E) {
        this.mView = v
        this.mModel = m
    }

    fun setContext(context: Context) {
        this.mContext = context
        // The cast throws ClassCastException unless the context is an RxAppCompatActivity, so an
        // application context cannot be passed here.
        this.mActivity = context as RxAppCompatActivity
    }

    fun setFragment(fragment: BaseKotFragment) {
        this.mFragment = fragment
    }

}
