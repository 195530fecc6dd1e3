/*
 * Hosts a TradeFragment inside this view's activity: initData adds it to R.id.container and
 * commits even if state was already saved, while the presenter and click hooks do nothing.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.view.View
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.fragment.TradeFragment

class AccountTradeView(
    context: Context,
    val gidIn: String?
) : BaseKotView(
    context
) {

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
    }

    override fun initData() {
        // A null or empty gidIn reaches the fragment as an empty string, so getFragment never
        // receives null here.
        mActivity?.supportFragmentManager?.beginTransaction()
            ?.add(
                R.id.container,
                TradeFragment.getFragment(
                    false,
                    3,
                    -3,
                    if (gidIn.isNullOrEmpty()) ""else gidIn
                )
            )!!
            .commitAllowingStateLoss()
    }

    override fun viewClick(view: View?) {

    }
}
