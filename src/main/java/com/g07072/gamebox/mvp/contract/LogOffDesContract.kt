/*
 * Fetches coin info with no arguments. Unlike most contracts here, the Model emits a
 * CheckPtbResult directly instead of wrapping it in JsonBean, and the View gets that same type.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.domain.CheckPtbResult
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable

interface LogOffDesContract {
    interface View : IBaseKotView {
        fun getCoinInfoSuccess(bean : CheckPtbResult)
    }

    interface Model : BaseKotModel {
         fun getCoinInfo() : Observable<CheckPtbResult>
    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {
        abstract fun getCoinInfo()
    }
}
