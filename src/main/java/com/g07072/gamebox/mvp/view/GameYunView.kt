/*
 * Satisfies the BaseKotView contract with empty hooks, so it has no presenter, loads no data and
 * handles no clicks.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.view.View

import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView

class GameYunView(context: Context): BaseKotView(context) {
    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {

    }

    override fun initData() {

    }

    override fun viewClick(view: View?) {

    }
}
