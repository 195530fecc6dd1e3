/*
 * Builds a cold Observable that, on subscription, serializes the search filters into a request
 * body, sends it to the shop list endpoint, unzips the reply and parses it into a JsonBean of
 * ShopListBean. Nothing is sent until something subscribes, and the work runs on whichever
 * scheduler the subscriber uses.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.ShopBeanIn
import com.g07072.gamebox.bean.ShopListBean
import com.g07072.gamebox.mvp.contract.ShopSearchContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.ParserUtils
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class ShopSearchModel : ShopSearchContract.Model {
    override fun getShopList(
            page: Int,
            size: Int,
            order: String,
            type_id: String,
            name: String): Observable<JsonBean<ShopListBean>> {
        return Observable.create { e: ObservableEmitter<JsonBean<ShopListBean>> ->
            try {
                val shopIn = ShopBeanIn()
                shopIn.page = page.toString()
                shopIn.size = size.toString()
                shopIn.order = order
                shopIn.type_id = type_id
                shopIn.name = name
                val `in` = CommonUtils.doRequest(HttpUrl.SHOP_MAIN_LIST, Gson().toJson(shopIn))
                val json = CommonUtils.unzip(`in`)
                // Anonymous subclass keeps the generic type for parsing
                val shopListBeanJsonBean = object : ParserUtils<ShopListBean>() {
                }.parse(json)
                // A null parse result emits no item, so subscribers get only completion.
                if (shopListBeanJsonBean != null) {
                    e.onNext(shopListBeanJsonBean)
                }
                e.onComplete()
            } catch (ex: Exception) {
                // Failures while sending the request, unzipping or parsing all end the stream here
                // with an error.
                e.onError(ex)
                e.onComplete()
            }
        }
    }
}
