/*
 * Contract with three stages: loading CloudProductBean and CloudStrBean items, a getRandomNew and
 * checkRandom exchange tied to a mobile number and type, and placing an order with xiaDan followed
 * by checkStatus on the order id.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.CheckPayBean
import com.g07072.gamebox.bean.CloudProductBean
import com.g07072.gamebox.bean.CloudStrBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.PayOutBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable

interface CloudPayContract {

    interface Model : BaseKotModel {

        fun getProductList(): Observable<JsonBean<CloudProductBean>>

        fun getCloudStr(): Observable<JsonBean<CloudStrBean>>

        fun getRandomNew(mobile: String, type: String): Observable<JsonBean<NoBean>>

        fun checkRandom(yzm: String, mobile: String, type: String): Observable<JsonBean<NoBean>>

        /**
         * Every order field, including num, is passed as a String.
         */
        fun xiaDan(
            type: String,
            product: String,
            num: String,
            vmtype: String,
            vmId: String
        ): Observable<JsonBean<PayOutBean>>

        fun checkStatus(orderid: String, type: String): Observable<JsonBean<CheckPayBean>>


    }

    interface View : IBaseKotView {

        fun getProductListSuccess(list: ArrayList<CloudProductBean.Item>)


        fun getRandomNewSuccess()

        fun checkRandomSuccess()

        /**
         * Unlike the other callbacks, this one has no Success suffix.
         */
        fun getCloudStr(list: ArrayList<CloudStrBean.Item>)

        /**
         * The view receives a nullable PayOutBean together with a nullable type.
         */
        fun xiaDanSuccess(bean: PayOutBean?, type: String?)

        fun checkOrderStatusSuccess(payStatus: Int?, payType: String?)

    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {

        abstract fun getProductList()

        abstract fun getRandomNew(mobile: String, type: String)

        abstract fun checkRandom(yzm: String, mobile: String, type: String)

        abstract fun getCloudStr()

        abstract fun xiaDan(
            type: String,
            product: String,
            num: String,
            vmtype: String,
            vmId: String
        )

        /**
         * payType is taken only by the presenter, not the model. checkOrderStatusSuccess receives
         * a nullable payType alongside a nullable status.
         */
        abstract fun checkStatus(orderid: String, type: String, payType: String)

    }
}
