/*
 * Declares a single round trip. The presenter's getCoinInfo asks the model for a CheckPtbResult,
 * and the view receives it through getCoinInfoSuccess. Unlike most contracts here, the result is
 * not wrapped in JsonBean.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.domain.CheckPtbResult
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable

interface RemainMoneyContract {

    interface Model : BaseKotModel{
        fun getCoinInfo() : Observable<CheckPtbResult>
    }

    interface View : IBaseKotView{
        fun getCoinInfoSuccess(bean: CheckPtbResult)
    }

    abstract class Presenter : BaseKotPresenter<View,Model>(){
        abstract fun getCoinInfo()
    }

}
