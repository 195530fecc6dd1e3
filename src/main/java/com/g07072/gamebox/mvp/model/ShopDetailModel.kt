/*
 * Wraps the shop item detail and order placement endpoints as cold RxJava Observables, serializing
 * request beans with Gson instead of building JSONObjects. Each emits the JsonBean parsed by
 * ParserUtils, completes empty when the parse gives null, and reports exceptions through onError.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.PlaceOrderBeanIn
import com.g07072.gamebox.bean.ShopDetailBean
import com.g07072.gamebox.bean.ShopDetailBeanIn
import com.g07072.gamebox.bean.ShopOrderBean
import com.g07072.gamebox.mvp.contract.ShopDetailContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import com.google.gson.Gson
import io.reactivex.Observable

class ShopDetailModel : ShopDetailContract.Model {
    override fun getShopDetail(id: String): Observable<JsonBean<ShopDetailBean>> {
        return Observable.create { e ->
            try {
                val shopDetailBeanIn = ShopDetailBeanIn()
                shopDetailBeanIn.id = id
                // Only id is set on the request bean; any field still null is left out of the
                // JSON, as Gson omits nulls by default.
                val rs = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.SHOP_DETAIL, Gson().toJson(shopDetailBeanIn)))
                val bean = object : ParserUtils<ShopDetailBean>() {}.parse(rs)
                if (bean != null) {
                    e.onNext(bean)
                }
                e.onComplete()
            } catch (ex: Exception) {
                e.onError(ex)
                e.onComplete()
            }
        }
    }

    override fun placeAnOrder(mallId: String, num: String, attrId: String): Observable<JsonBean<ShopOrderBean>> {
        return Observable.create { e ->
            try {
                val placeOrderBeanIn = PlaceOrderBeanIn()
                // uid is read from Constant.mId when the Observable is subscribed, not when
                // placeAnOrder is called.
                placeOrderBeanIn.uid = Constant.mId
                placeOrderBeanIn.mallId = mallId
                placeOrderBeanIn.attrId = attrId
                // num and attrId are sent as the strings given, with no parsing or range check
                // here.
                placeOrderBeanIn.num = num

                val rs = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.PLACE_AN_ORDER, Gson().toJson(placeOrderBeanIn)))
                val bean = object : ParserUtils<ShopOrderBean>() {}.parse(rs)
                if (bean != null) {
                    e.onNext(bean)
                }
                e.onComplete()
            } catch (ex: Exception) {
                e.onError(ex)
                e.onComplete()
            }
        }
    }
}
