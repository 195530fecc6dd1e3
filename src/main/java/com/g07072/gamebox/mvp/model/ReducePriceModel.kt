/*
 * Builds each request of the price-reduction screen as a JSON object, sends it to an HttpUrl
 * endpoint and hands the parsed JsonBean to the caller as an RxJava Observable. Every method
 * except getRandomNew follows the same steps inside Observable.create: put fields into a
 * JSONObject, call CommonUtils.doRequest with its string form, pass the response through
 * CommonUtils.unzip, parse it with an anonymous ParserUtils subclass, then emit. The user id comes
 * from the shared Constant.mId rather than a parameter, so it must be set before these calls are
 * subscribed. Nothing runs until subscription, and each subscription repeats the request.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.CheckPayBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.MaiPayOutBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.ReduceInfoBean
import com.g07072.gamebox.bean.ReduceListBean
import com.g07072.gamebox.mvp.contract.ReducePriceContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.APPUtil
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import com.g07072.gamebox.util.net.RetrofitFactory
import io.reactivex.Observable
import org.json.JSONObject
import java.util.TreeMap

/**
 * Holds no state of its own; every value not passed in is read from Constant or APPUtil at the
 * moment a request runs.
 */
class ReducePriceModel : ReducePriceContract.Model {

    /**
     * Sends uid, tradeId and bargainId to REDUCE_INFO and emits at most one parsed result.
     */
    override fun reduceInfo(tradeId: String, bargainId: String): Observable<JsonBean<ReduceInfoBean>> {
        // The lambda runs once per subscription on the subscribing thread, so the blocking
        // doRequest call happens on whatever scheduler the caller subscribes on.
        return Observable.create { e ->
            try {
                val json = JSONObject()
                json.put("uid", Constant.mId)
                json.put("tradeId", tradeId)
                json.put("bargainId", bargainId)
                val response = CommonUtils.doRequest(HttpUrl.REDUCE_INFO, json.toString())
                val resultStr = CommonUtils.unzip(response)
                // The empty anonymous subclass records ReduceInfoBean as a type argument in its
                // superclass signature, which the JVM keeps after erasure, unlike a plain generic
                // call.
                val rp = object : ParserUtils<ReduceInfoBean>() {}
                val bean = rp.parse(resultStr)
                // A null parse result emits no item, so the subscriber sees only completion and
                // must treat an empty stream as "no data".
                bean?.let {
                    e.onNext(it)
                }
                e.onComplete()
            } catch (ex: Exception) {
                e.onError(ex)
                e.onComplete()
            }
        }
    }

    /**
     * Sends uid, price, tradeId and payType to BZJ_PAY; the result type matches maiXiaDan, so the
     * same payment handling can consume both.
     */
    override fun bzjPay(price: String, tradeId: String, payType: String): Observable<JsonBean<MaiPayOutBean>> {
        return Observable.create { e ->
            try {
                val json = JSONObject()
                json.put("uid", Constant.mId)
                json.put("price", price)
                json.put("tradeId", tradeId)
                json.put("payType", payType)
                val response = CommonUtils.doRequest(HttpUrl.BZJ_PAY, json.toString())
                val resultStr = CommonUtils.unzip(response)
                val rp = object : ParserUtils<MaiPayOutBean>() {}
                val bean = rp.parse(resultStr)
                bean?.let {
                    e.onNext(it)
                }
                e.onComplete()
            } catch (ex: Exception) {
                e.onError(ex)
                e.onComplete()
            }
        }
    }

    /**
     * Asks CHECK_PAY_STATUS about an order; the orderid here is the value a payment call such as
     * maiXiaDan returns in MaiPayOutBean.orderid.
     */
    override fun checkStatus(orderid: String, type: String): Observable<JsonBean<CheckPayBean>> {
        return Observable.create { e ->
            try {
                // Stays null unless the response text is present and parses, so nothing is emitted
                // in those cases.
                var result: JsonBean<CheckPayBean>? = null
                val json = JSONObject()
                json.put("type", type)
                json.put("orderid", orderid)
                json.put("uid", Constant.mId)
                val response = CommonUtils.doRequest(HttpUrl.CHECK_PAY_STATUS, json.toString())
                val resStr = CommonUtils.unzip(response)
                resStr?.let {
                    // Wrapping the text in JSONObject first means a non-object response fails here
                    // with a JSONException, which reaches onError.
                    val json4 = JSONObject(it)
                    val typeToken = object : ParserUtils<CheckPayBean>() {}
                    result = typeToken.parse(json4.toString())
                }
                result?.let { e.onNext(it) }
                e.onComplete()
            } catch (ex: Exception) {
                e.onError(ex)
                e.onComplete()
            }

        }
    }

    /**
     * Sends tradeId, type, uid and bargainId to REDUCE_LIST and follows the same null-skipping
     * path as checkStatus.
     */
    override fun reduceList(tradeId: String, type: String, bargainId: String): Observable<JsonBean<ReduceListBean>> {
        return Observable.create { e ->
            try {
                var result: JsonBean<ReduceListBean>? = null
                val json = JSONObject()
                json.put("tradeId", tradeId)
                json.put("type", type)
                json.put("uid", Constant.mId)
                json.put("bargainId", bargainId)
                val response = CommonUtils.doRequest(HttpUrl.REDUCE_LIST, json.toString())
                val resStr = CommonUtils.unzip(response)
                resStr?.let {
                    val json5 = JSONObject(it)
                    val typeToken = object : ParserUtils<ReduceListBean>() {}
                    result = typeToken.parse(json5.toString())
                }
                result?.let { e.onNext(it) }
                e.onComplete()
            } catch (ex: Exception) {
                e.onError(ex)
                e.onComplete()
            }

        }
    }

    /**
     * Unlike the other methods, this one builds no Observable of its own and returns the Retrofit
     * API's Observable directly, so threading and errors follow that API.
     */
    override fun getRandomNew(mobile: String, type: String): Observable<JsonBean<NoBean>> {
        // A TreeMap keeps keys sorted, so "mobile" always precedes "type" when the map is
        // iterated.
        val map = TreeMap<String, String>()
        map["mobile"] = mobile
        map["type"] = type
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getRandomNew(map)
    }

    /**
     * Sends yzm, mobile and type to CHECK_RANDOM_SMS without a uid, so it works before
     * Constant.mId is set.
     */
    override fun checkRandom(yzm: String, mobile: String, type: String): Observable<JsonBean<NoBean>> {
        return Observable.create { e ->
            try {
                val json = JSONObject()
                json.put("yzm", yzm)
                json.put("mobile", mobile)
                json.put("type", type)
                val response = CommonUtils.doRequest(HttpUrl.CHECK_RANDOM_SMS, json.toString())
                val resultStr = CommonUtils.unzip(response)
                val rp = object : ParserUtils<NoBean>() {}
                val bean = rp.parse(resultStr)
                bean?.let {
                    e.onNext(it)
                }
                e.onComplete()
            } catch (ex: Exception) {
                e.onError(ex)
                e.onComplete()
            }
        }
    }

    /**
     * Sends the reduction id plus uid to AGREE_REDUCE; success or failure is carried in the
     * emitted JsonBean's fields.
     */
    override fun agreeReduce(id: String): Observable<JsonBean<NoBean>> {
        return Observable.create { e ->
            try {
                val json = JSONObject()
                json.put("id", id)
                json.put("uid", Constant.mId)
                val response = CommonUtils.doRequest(HttpUrl.AGREE_REDUCE, json.toString())
                val resultStr = CommonUtils.unzip(response)
                val rp = object : ParserUtils<NoBean>() {}
                val bean = rp.parse(resultStr)
                bean?.let {
                    e.onNext(it)
                }
                e.onComplete()
            } catch (ex: Exception) {
                e.onError(ex)
                e.onComplete()
            }
        }
    }

    /**
     * Places an order at MAI_XIA_DAN; the response is read by hand when type is "wxminiapp" and
     * parsed generically otherwise.
     */
    override fun maiXiaDan(type: String, amount: String, order: String, transaction_id: String, bargainid: String): Observable<JsonBean<MaiPayOutBean>> {
        return Observable.create { e ->
            try {
                var result : JsonBean<MaiPayOutBean>? = null
                val json = JSONObject()
                json.put("type", type)
                json.put("amount", amount)
                // username, appid and cpsid come from global state, not parameters, so they
                // reflect whatever is current when the request runs.
                json.put("username", Constant.mUserName)
                json.put("devicetype", "android")
                json.put("order", order)
                json.put("cpsid", APPUtil.getAgentId())
                json.put("transaction_id", transaction_id)
                json.put("appid", Constant.mAppId)
                json.put("bargainid", bargainid)
                val response = CommonUtils.doRequest(HttpUrl.MAI_XIA_DAN, json.toString())
                val resStr = CommonUtils.unzip(response)
                resStr?.let {
                    val json10 = JSONObject(it)
                    // The string comparison is exact, so a value such as "WXMINIAPP" takes the
                    // generic parse path.
                    if (type == "wxminiapp") {
                        result = JsonBean()
                        val bean = MaiPayOutBean()
                        // Missing keys leave the JsonBean defaults in place; a non-numeric "code"
                        // throws, and the error reaches onError.
                        if (json10.has("code")) {
                            result!!.code = json10.getInt("code")
                        }
                        if (json10.has("msg")) {
                            result!!.msg = json10.getString("msg")
                        }
                        // The nested "wxminiapp" object is stored as a JSONObject, and "orderid"
                        // is copied as a string for a later checkStatus call.
                        if (json10.has("data")) {
                            val data = json10.getJSONObject("data")
                            if (data.has("wxminiapp")) {
                                val wx = data.getJSONObject("wxminiapp")
                                bean.wxminiapp = wx
                            }
                            if (data.has("orderid")) {
                                bean.orderid = data.getString("orderid")
                            }
                        }
                        // data is always set in this branch, even when the response has no "data"
                        // key, so callers get an empty MaiPayOutBean rather than null.
                        result!!.data = bean
                    } else {
                        val typeToken = object : ParserUtils<MaiPayOutBean>() {}
                        result = typeToken.parse(json10.toString())
                    }
                }
                result?.let { e.onNext(it) }
                e.onComplete()
            } catch (ex: Exception) {
                e.onError(ex)
                e.onComplete()
            }
        }
    }

    /**
     * Sends bargainId and uid to CANCEL_REDUCE.
     */
    override fun cancelReduce(bargainId: String): Observable<JsonBean<NoBean>> {
        return Observable.create { e ->
            try {
                val json = JSONObject()
                json.put("bargainId", bargainId)
                json.put("uid", Constant.mId)
                val response = CommonUtils.doRequest(HttpUrl.CANCEL_REDUCE, json.toString())
                val resultStr = CommonUtils.unzip(response)
                val rp = object : ParserUtils<NoBean>() {}
                val bean = rp.parse(resultStr)
                bean?.let {
                    e.onNext(it)
                }
                e.onComplete()
            } catch (ex: Exception) {
                e.onError(ex)
                e.onComplete()
            }
        }
    }

    /**
     * Sends only bargainId and the new price to CHANGE_PRICE__REDUCE; no uid is added, unlike
     * cancelReduce.
     */
    override fun editReduce(bargainId: String, price: String): Observable<JsonBean<NoBean>> {
        return Observable.create { e ->
            try {
                val json = JSONObject()
                json.put("bargainId", bargainId)
                json.put("price", price)
                val response = CommonUtils.doRequest(HttpUrl.CHANGE_PRICE__REDUCE, json.toString())
                val resultStr = CommonUtils.unzip(response)
                val rp = object : ParserUtils<NoBean>() {}
                val bean = rp.parse(resultStr)
                bean?.let {
                    e.onNext(it)
                }
                e.onComplete()
            } catch (ex: Exception) {
                e.onError(ex)
                e.onComplete()
            }
        }
    }
}
