/*
 * Declares fetching one shop item by id and placing an order for it. Presenter and model
 * signatures match one to one, and each returns its bean to the view unchanged in type.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.ShopDetailBean
import com.g07072.gamebox.bean.ShopOrderBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable

interface ShopDetailContract {

    interface Model : BaseKotModel{
        fun getShopDetail(id: String) : Observable<JsonBean<ShopDetailBean>>
        /**
         * mallId, num and attrId are all Strings on both layers. Any numeric form of num is
         * therefore not enforced by this contract.
         */
        fun placeAnOrder(mallId: String, num: String, attrId: String) : Observable<JsonBean<ShopOrderBean>>
    }

    interface View : IBaseKotView{
        fun getShopDetailSuccess(bean: ShopDetailBean)
        fun placeAnOrderSuccess(bean: ShopOrderBean)
    }

    abstract class Presenter : BaseKotPresenter<View,Model>(){
        abstract fun getShopDetail(id: String)
        abstract fun placeAnOrder(mallId: String, num: String, attrId: String)
    }

}
