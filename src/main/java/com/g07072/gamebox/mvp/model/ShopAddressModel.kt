/*
 * Wraps the address endpoints as cold RxJava Observables: each call builds a JSON body with the
 * user id from Constant.mId, sends it with CommonUtils.doRequest, runs the reply through
 * CommonUtils.unzip and ParserUtils, and emits the parsed JsonBean. Nothing runs until
 * subscription, and the request blocks the subscribing thread.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.AddressBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.ShopAddressContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import io.reactivex.Observable
import org.json.JSONObject

class ShopAddressModel : ShopAddressContract.Model {

    override fun getAddress(default: String): Observable<JsonBean<AddressBean>> {
        // The lambda runs on each subscription, so Constant.mId is read then, and resubscribing
        // repeats the request.
        return Observable.create {e ->
            try {
                val json = JSONObject()
                json.put("uid", Constant.mId)
                json.put("default", default)
                val rs = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.GET_ADDRESS, json.toString()))
                // The anonymous subclass fixes AddressBean in ParserUtils's generic superclass,
                // where reflection can still read it after erasure.
                val bean = object : ParserUtils<AddressBean>() {}.parse(rs)
                // A null parse result ends the stream with no item, so subscribers must handle an
                // empty completion.
                if (bean != null) {
                    e.onNext(bean)
                }
                e.onComplete()
            } catch (ex: Exception) {
                // Exceptions from building, sending or parsing reach subscribers as onError
                // instead of being thrown to the caller.
                e.onError(ex)
                e.onComplete()
            }
        }
    }

    override fun setDefault(addressId: String): Observable<JsonBean<NoBean>> {
        // Same shape as getAddress but sends uid and addressId to the set-default endpoint.
        return Observable.create { e ->
            try {
                val json = JSONObject()
                json.put("uid", Constant.mId)
                json.put("addressId", addressId)

                val rs = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.SET_DEFAULT_ADDRESS, json.toString()))
                val bean = object : ParserUtils<NoBean>() {}.parse(rs)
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

    override fun deleteAddress(addressId: String): Observable<JsonBean<NoBean>> {
        return Observable.create { e ->
            try {
                val json = JSONObject()
                json.put("uid", Constant.mId)
                json.put("addressId", addressId)

                val rs = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.DELETE_ADDRESS, json.toString()))
                val bean = object : ParserUtils<NoBean>() {}.parse(rs)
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
