/*
 * Checks an order's payment status. The Presenter accepts nullable orderid and type, while the
 * Model requires non-null Strings, so nulls must be dealt with before the request.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.CheckPayBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable

interface PayResultContract {
    interface View : IBaseKotView {
        fun checkOrderStatusSuccess(payStatus : Int, payType : String)
    }

    interface Model : BaseKotModel {
        fun checkStatus(orderid : String, type : String) : Observable<JsonBean<CheckPayBean>>
    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {
        /**
         * payType is not sent to the Model. It comes back to the View as a non-null String next to
         * the Int payStatus.
         */
        abstract fun checkStatus(orderid : String?, type : String?, payType : String?)
    }
}
