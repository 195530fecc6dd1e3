/*
 * Declares the model, view and presenter roles for a screen that lists, edits, cancels and agrees
 * to bargain offers on a trade, plus a payment step. Each presenter method pairs with a Model
 * method of the same name and a View callback ending in Success. Model methods return RxJava
 * Observables wrapped in JsonBean, so no request runs until something subscribes. Extra presenter
 * arguments such as status, payType or a SmartRefreshLayout never appear on the model side and
 * exist only for the callback or the UI.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.CheckPayBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.MaiPayOutBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.ReduceInfoBean
import com.g07072.gamebox.bean.ReduceListBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable

interface ReducePriceContract {

    /**
     * Every call returns a JsonBean-wrapped payload. NoBean marks calls whose success carries no
     * data.
     */
    interface Model : BaseKotModel {
        /**
         * The presenter version adds status, which the model does not take. That value appears as
         * the second argument of reduceListSuccess.
         */
        fun reduceList(tradeId: String, type: String, bargainId: String): Observable<JsonBean<ReduceListBean>>
        fun reduceInfo(tradeId: String, bargainId: String): Observable<JsonBean<ReduceInfoBean>>
        /**
         * getRandomNew and checkRandom share mobile and type, and checkRandom adds yzm. Both
         * return NoBean, so their View callbacks take no arguments.
         */
        fun getRandomNew(mobile: String, type: String): Observable<JsonBean<NoBean>>
        fun checkRandom(yzm: String, mobile: String, type: String): Observable<JsonBean<NoBean>>
        fun editReduce(bargainId: String, price: String): Observable<JsonBean<NoBean>>
        fun cancelReduce(bargainId: String): Observable<JsonBean<NoBean>>
        fun agreeReduce(id: String): Observable<JsonBean<NoBean>>

        /**
         * bzjPay and maiXiaDan both yield a MaiPayOutBean. checkStatus yields a CheckPayBean for
         * an orderid and type.
         */
        fun checkStatus(orderid: String, type: String): Observable<JsonBean<CheckPayBean>>
        fun bzjPay(price: String, tradeId: String, payType: String): Observable<JsonBean<MaiPayOutBean>>
        fun maiXiaDan(type: String, amount: String, order: String, transaction_id: String,bargainid: String): Observable<JsonBean<MaiPayOutBean>>
    }

    interface View : IBaseKotView {
        fun reduceListSuccess(bean: ReduceListBean, status: String)
        fun reduceInfoSuccess(bean: ReduceInfoBean)
        fun getRandomNewSuccess()
        fun checkRandomSuccess()
        fun editReduceSuccess()
        fun cancelReduceSuccess()
        fun agreeReduceSuccess()

        /**
         * The model's checkStatus has no payType, so the payType here can only come from the
         * argument given to the presenter's checkStatus.
         */
        fun checkOrderStatusSuccess(payStatus: Int, payType: String)
        fun bzjPaySuccess(bean: MaiPayOutBean, payType: String)
        fun maiXiaDanSuccess(bean: MaiPayOutBean, type: String)
    }

    /**
     * BaseKotPresenter is bound to this contract's View and Model, so implementations work against
     * these two interfaces only.
     */
    abstract class Presenter : BaseKotPresenter<View, Model>() {
        abstract fun reduceList(
            tradeId: String,
            type: String,
            bargainId: String,
            status: String
        )

        /**
         * isRefresh and refresh serve the pull-to-refresh layout. The model call needs only
         * tradeId and bargainId.
         */
        abstract fun reduceInfo(
            tradeId: String,
            bargainId: String,
            isRefresh: Boolean,
            refresh: SmartRefreshLayout
        )

        abstract fun getRandomNew(
            mobile: String,
            type: String
        )

        abstract fun checkRandom(
            yzm: String,
            mobile: String,
            type: String
        )

        abstract fun editReduce(
            bargainId: String,
            price: String
        )

        abstract fun cancelReduce(
            bargainId: String
        )

        abstract fun agreeReduce(
            id: String
        )

        /**
         * checkStatus and bzjPay take a payType that the view gets back in its callback, while
         * maiXiaDan passes type through to both layers.
         */
        abstract fun checkStatus(orderid: String, type: String, payType: String)
        abstract fun bzjPay(price: String, tradeId: String, payType: String)
        abstract fun maiXiaDan(type: String, amount: String, order: String, transaction_id: String,bargainid: String)

    }
}
