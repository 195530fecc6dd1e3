/*
 * Fetches the user's coin balance and a page of shop items, each as a cold RxJava Observable that
 * sends its request only once subscribed. Each method builds a JSON body, hands it to
 * CommonUtils.doRequest, passes the reply through CommonUtils.unzip and parses it into a JsonBean.
 * A parsed bean is emitted once before completion, and an exception anywhere in that chain goes to
 * onError.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.CoinBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.ShopBeanIn
import com.g07072.gamebox.bean.ShopListBean
import com.g07072.gamebox.mvp.contract.CoinShopContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import org.json.JSONObject

class CoinShopModel:CoinShopContract.Model {
    override fun getCoinMoney(): Observable<JsonBean<CoinBean>> {
        return Observable.create(ObservableOnSubscribe<JsonBean<CoinBean>> { e ->
            try {
                val json = JSONObject()
                // Constant.mId is read when the Observable is subscribed, not when getCoinMoney is
                // called, so the body carries whatever value is stored there at that moment.
                json.put("uid", Constant.mId)
                val result = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.COIN_MONEY,json.toString()))
                val bean = object : ParserUtils<CoinBean>() {

                }.parse(result)
                // If parsing yields null, the stream completes without emitting anything, so
                // subscribers must cope with an empty result.
                if (bean != null) {
                    e.onNext(bean)
                }
                e.onComplete()
            } catch (e1: Exception) {
                e.onError(e1)
                e.onComplete()
            }
        })
    }

    override fun getShopList(page: Int, size: Int, order: String, type_id: String): Observable<JsonBean<ShopListBean>> {
        return Observable.create(ObservableOnSubscribe<JsonBean<ShopListBean>> { e ->
            try {
                val shopBeanIn = ShopBeanIn()
                // Paging numbers are sent as strings; page 2 and size 10 become "2" and "10" in
                // the Gson body.
                shopBeanIn.page = page.toString()
                shopBeanIn.size = size.toString()
                shopBeanIn.order = order
                shopBeanIn.type_id = type_id

                val result = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.SHOP_MAIN_LIST,Gson().toJson(shopBeanIn)))
                val bean = object : ParserUtils<ShopListBean>() {

                }.parse(result)
                if (bean != null) {
                    e.onNext(bean)
                }
                e.onComplete()
            } catch (e1: Exception) {
                e.onError(e1)
                e.onComplete()
            }
        })
    }
}
