/*
 * Fetches a feedback count with no arguments. The Model emits a JsonBean<FeedBackBean>, and the
 * View gets the result as a single String rather than the bean.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.FeedBackBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable

interface FeedBackContract {
    interface View : IBaseKotView {
        fun getFeedBackNumSuccess(num : String)
    }

    interface Model : BaseKotModel {
        fun getFeedBackNum() : Observable<JsonBean<FeedBackBean>>
    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {
        abstract fun getFeedBackNum()
    }
}
