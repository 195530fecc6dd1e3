/*
 * Sends a single log-off request with no arguments. The Model emits a JsonBean<NoBean>, and
 * logOffSuccess takes no parameters, so only the fact of success reaches the View.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable

interface LogOffTwiceContract {
    interface View : IBaseKotView {
        fun logOffSuccess()
    }

    interface Model : BaseKotModel {
        fun logOff() : Observable<JsonBean<NoBean>>
    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {
        abstract fun logOff()
    }
}
