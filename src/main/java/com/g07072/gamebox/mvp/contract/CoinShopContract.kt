/*
 * Contract for a paged shop list sorted or filtered by order and type_id, plus a coin balance
 * query. The presenter also receives the SmartRefreshLayout that controls the list.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.CoinBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.ShopListBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable

interface CoinShopContract {

    interface Model : BaseKotModel {

        fun getShopList(
            page: Int,
            size: Int,
            order: String,
            type_id: String
        ): Observable<JsonBean<ShopListBean>>

        fun getCoinMoney(): Observable<JsonBean<CoinBean>>

    }

    interface View : IBaseKotView {

        /**
         * The list may be null. page tells the view which page the items belong to.
         */
        fun getShopListSuccess(page: Int, list: ArrayList<ShopListBean.Item>?)

        /**
         * The model returns a CoinBean, but the view receives only a Float, so the presenter must
         * extract the amount from the bean.
         */
        fun getCoinMoneySuccess(money: Float)

    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {

        abstract fun getShopList(
            page: Int,
            size: Int,
            order: String,
            type_id: String,
            refresh: SmartRefreshLayout
        )

        abstract fun getCoinMoney()

    }

}
