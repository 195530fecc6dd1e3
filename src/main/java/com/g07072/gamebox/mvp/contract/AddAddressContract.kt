/*
 * Contract for editing an address. The presenter's editAddress takes the same eight fields as the
 * model call, the model returns an Observable of a JsonBean with no payload, and
 * editAddressSuccess reports completion to the view.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable

interface AddAddressContract {

    interface Model : BaseKotModel {

        /**
         * isDefault is an Int, not a Boolean. Every other field is passed as a String.
         */
        fun editAddress(
            addressId: String,
            mobile: String,
            realname: String,
            province: String,
            city: String,
            county: String,
            address: String,
            isDefault: Int
        ): Observable<JsonBean<NoBean>>

    }

    interface View : IBaseKotView {

        fun editAddressSuccess()

    }

    /**
     * The presenter mirrors the model signature but returns nothing, so results reach the screen
     * only through View callbacks.
     */
    abstract class Presenter : BaseKotPresenter<View, Model>() {

        abstract fun editAddress(
            addressId: String,
            mobile: String,
            realname: String,
            province: String,
            city: String,
            county: String,
            address: String,
            isDefault: Int
        )

    }
}
