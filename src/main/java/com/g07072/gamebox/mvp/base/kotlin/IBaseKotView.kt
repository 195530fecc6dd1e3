/*
 * Common operations that every contract's View inherits: root inflation, data setup, the loading
 * dialog, toasts and click handling.
 */
package com.g07072.gamebox.mvp.base.kotlin

import android.view.View

interface IBaseKotView {
    fun obtainRootView(layoutId: Int): View?

    fun initData()

    fun showLoadingView(text: String?)

    fun dismissLoadingView()

    fun showToast(msg: String?)

    fun viewClick(view: View?)
}
