/*
 * Loads one page of the current user's shop orders of a given type by posting uid, type, page and
 * size to the order endpoint, then emits the parsed JsonBean once. The request runs inside
 * Observable.create, so it is sent only on subscription and any failure reaches the subscriber as
 * onError.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.OrderBean
import com.g07072.gamebox.mvp.contract.OrderContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import io.reactivex.Observable
import org.json.JSONObject

class OrderModel : OrderContract.Model {
    override fun getOrder(type: String, page: Int, size: Int): Observable<JsonBean<OrderBean>> {
        return Observable.create {
            try {
                val put = JSONObject().apply {
                    put("uid", Constant.mId)
                    put("type", type)
                    put("page", page.toString())
                    put("size", size.toString())
                }
                val result = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.SHOP_ORDER, put.toString()))
                val parser = object : ParserUtils<OrderBean>() {}
                // A null parse result emits nothing before completion.
                parser.parse(result)?.apply {
                    it.onNext(this)
                }
                it.onComplete()
            } catch (e: Exception) {
                it.onError(e)
                it.onComplete()
            }
        }
    }
}
