/*
 * A view with no presenter or click handling, whose only job is placing
 * KeFuFragment.getInstance(1) into the host activity's R.id.container.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.view.View

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.fragment.KeFuFragment

class KeFuKotView(context: Context) : BaseKotView(context) {
    override fun initData() {
        // Safe calls make this do nothing when there is no activity; commitAllowingStateLoss
        // avoids throwing after state is saved.
        mActivity?.supportFragmentManager?.beginTransaction()?.add(R.id.container, KeFuFragment.getInstance(1))?.commitAllowingStateLoss()
    }

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {}
    override fun viewClick(view: View?) {}
}
