/*
 * Wraps the shop payment endpoints as RxJava streams: fetching an address, quoting freight,
 * sending and checking an SMS code, and submitting payment. Five methods build a JSON object
 * inside Observable.create, post it with CommonUtils.doRequest, unzip the reply and parse it into
 * a JsonBean. getRandomNew instead hands a parameter map to the Retrofit API and returns its
 * Observable. Nothing is kept between calls, and apart from Constant.mId, read when a stream is
 * subscribed, every value sent comes from the method's arguments.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.AddressBean
import com.g07072.gamebox.bean.FreightBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.ShopPayContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import com.g07072.gamebox.util.net.RetrofitFactory
import io.reactivex.Observable
import org.json.JSONObject
import java.util.TreeMap

class ShopPayModel : ShopPayContract.Model {

    /**
     * The default argument is posted unchanged under the key "default" next to the uid, and the
     * server decides what it selects.
     */
    override fun getAddress(default: String): Observable<JsonBean<AddressBean>> {
        return Observable.create { e ->
            try {
                val jo = JSONObject()
                jo.put("uid", Constant.mId)
                jo.put("default", default)
                val params =
                    CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.GET_ADDRESS, jo.toString()))
                val msg = object : ParserUtils<AddressBean>() {}.parse(params)
                // A null parse result emits nothing, leaving subscribers with only onComplete.
                if (msg != null) {
                    e.onNext(msg)
                }
                e.onComplete()
            } catch (t: Exception) {
                e.onError(t)
                e.onComplete()
            }
        }
    }

    /**
     * Unlike the other requests here, the freight quote carries no uid, only addressId, num and
     * mallId.
     */
    override fun getFreight(
        addressId: String,
        num: String,
        mallId: String
    ): Observable<JsonBean<FreightBean>> {
        return Observable.create { e ->
            try {
                val jo = JSONObject()
                jo.put("addressId", addressId)
                jo.put("num", num)
                jo.put("mallId", mallId)
                val params =
                    CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.GET_FREIGHT, jo.toString()))
                val msg = object : ParserUtils<FreightBean>() {}.parse(params)
                if (msg != null) {
                    e.onNext(msg)
                }
                e.onComplete()
            } catch (t: Exception) {
                e.onError(t)
                e.onComplete()
            }
        }
    }

    override fun getRandomNew(mobile: String, type: String): Observable<JsonBean<NoBean>> {
        // TreeMap iterates its keys in sorted order, so "mobile" comes before "type" however they
        // are inserted.
        val map = TreeMap<String, String>()
        map["mobile"] = mobile
        map["type"] = type
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getRandomNew(map)
    }

    /**
     * No uid is sent; the code yzm is checked against mobile and type alone.
     */
    override fun checkPhone(yzm: String, mobile: String, type: String): Observable<JsonBean<NoBean>> {
        return Observable.create { e ->
            try {
                val jo = JSONObject()
                jo.put("yzm", yzm)
                jo.put("mobile", mobile)
                jo.put("type", type)
                val params =
                    CommonUtils.unzip(
                        CommonUtils.doRequest(
                            HttpUrl.CHECK_RANDOM_SMS,
                            jo.toString()
                        )
                    )
                val msg = object : ParserUtils<NoBean>() {}.parse(params)
                if (msg != null) {
                    e.onNext(msg)
                }
                e.onComplete()
            } catch (t: Exception) {
                e.onError(t)
                e.onComplete()
            }
        }
    }

    /**
     * Posts uid, orderId, addressId and freight together, with freight passed as a string, for
     * example the amount from an earlier getFreight reply.
     */
    override fun pay(
        orderId: String,
        addressId: String,
        freight: String
    ): Observable<JsonBean<NoBean>> {
        return Observable.create { e ->
            try {
                val jo = JSONObject()
                jo.put("uid", Constant.mId)
                jo.put("orderId", orderId)
                jo.put("addressId", addressId)
                jo.put("freight", freight)
                val params =
                    CommonUtils.unzip(
                        CommonUtils.doRequest(
                            HttpUrl.SHOP_PAY,
                            jo.toString()
                        )
                    )
                val msg = object : ParserUtils<NoBean>() {}.parse(params)
                // The parse result goes to onNext without a null check; RxJava 2's create emitter
                // turns a null value into onError with a NullPointerException.
                e.onNext(msg)
                e.onComplete()
            } catch (t: Exception) {
                e.onError(t)
                // Once onError has ended the stream, the emitter ignores this call.
                e.onComplete()
            }
        }

    }

}
