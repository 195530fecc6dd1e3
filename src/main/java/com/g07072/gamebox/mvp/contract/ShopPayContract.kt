/*
 * Declares a checkout flow: load addresses, get a freight amount for an address, quantity and
 * item, then pay an order with address and freight. It also carries a getRandomNew and checkPhone
 * pair keyed by mobile and type. Presenter methods mirror the model one to one and take no UI
 * objects.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.AddressBean
import com.g07072.gamebox.bean.FreightBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable
import java.util.ArrayList

interface ShopPayContract {

    interface Model : BaseKotModel{
        fun getAddress(uid: String) : Observable<JsonBean<AddressBean>>
        /**
         * freight is sent as a String here, while getFreightSuccess gives the view a Float. A
         * value shown from that callback must become a String again before pay.
         */
        fun pay(orderId: String, addressId: String, freight: String) : Observable<JsonBean<NoBean>>
        fun getFreight(addressId: String, num: String, mallId: String) : Observable<JsonBean<FreightBean>>
        fun getRandomNew(mobile: String, type: String) : Observable<JsonBean<NoBean>>
        fun checkPhone(yzm: String, mobile: String, type: String): Observable<JsonBean<NoBean>>
    }

    interface View : IBaseKotView{
        fun getAddressSuccess(list: ArrayList<AddressBean.Item>)
        fun paySuccess()
        fun getFreightSuccess(freight: Float)
        fun getRandomNewSuccess()
        /**
         * The model's checkPhone returns NoBean, so the mobile passed here can only come from the
         * request arguments.
         */
        fun checkPhoneSuccess(mobile: String)
    }

    abstract class Presenter : BaseKotPresenter<View,Model>(){
        abstract fun getAddress(uid: String)
        abstract fun pay(orderId: String, addressId: String, freight: String)
        abstract fun getFreight(addressId: String, num: String, mallId: String)
        abstract fun getRandomNew(mobile: String, type: String)
        abstract fun checkPhone(yzm: String, mobile: String, type: String)
    }

}
