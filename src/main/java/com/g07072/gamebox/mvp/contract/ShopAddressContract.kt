/*
 * Declares loading, deleting and defaulting a user's shop addresses. The model works only with uid
 * or addressId. The presenter adds a list position to deleteAddress and setDefault and a
 * SmartRefreshLayout to getAddress.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.AddressBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import java.util.ArrayList

interface ShopAddressContract {

    interface Model : BaseKotModel{
        fun getAddress(uid: String) : Observable<JsonBean<AddressBean>>
        fun deleteAddress(addressId: String) : Observable<JsonBean<NoBean>>
        fun setDefault(addressId: String) : Observable<JsonBean<NoBean>>
    }

    interface View : IBaseKotView{
        /**
         * The view gets the item list out of AddressBean, not the bean itself.
         */
        fun getAddressSuccess(list: ArrayList<AddressBean.Item>)
        /**
         * Both position callbacks receive the position the presenter was given, since the model
         * calls return NoBean and know nothing of list rows.
         */
        fun deleteAddressSuccess(position: Int)
        fun setDefaultSuccess(position: Int)
    }

    abstract class Presenter : BaseKotPresenter<View,Model>(){
        abstract fun getAddress(uid: String, refresh: SmartRefreshLayout)
        abstract fun deleteAddress(addressId: String, position: Int)
        abstract fun setDefault(addressId: String, position: Int)
    }

}
