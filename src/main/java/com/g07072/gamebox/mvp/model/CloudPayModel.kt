/*
 * Handles cloud-game recharge: a config string, SMS code sending and checking, the product list,
 * placing an order and polling payment status. The first two calls go through the Retrofit API
 * picked by HttpUrl.getMode() with TreeMap parameters. The rest build a JSONObject body, send it
 * with CommonUtils.doRequest, pass the reply through CommonUtils.unzip and parse it with an
 * anonymous ParserUtils subclass. Each of those runs inside Observable.create, so the request
 * happens only on subscription, and again on every subscription.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.CheckPayBean
import com.g07072.gamebox.bean.CloudProductBean
import com.g07072.gamebox.bean.CloudStrBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.PayOutBean
import com.g07072.gamebox.mvp.contract.CloudPayContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import com.g07072.gamebox.util.net.RetrofitFactory

import io.reactivex.Observable

import org.json.JSONObject

import java.util.TreeMap

/**
 * 云游戏充值
 */
class CloudPayModel : CloudPayContract.Model {
    override fun getCloudStr(): Observable<JsonBean<CloudStrBean>> {
        // The map stays empty, so this endpoint is called with no parameters.
        val map = TreeMap<String, String>()
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getCloudStr(map)
    }

    //发送随机验证码
    override fun getRandomNew(mobile: String, type: String): Observable<JsonBean<NoBean>> {
        // TreeMap keeps keys sorted, so mobile comes before type in the map whatever order they
        // are put in.
        val map = TreeMap<String, String>()
        map["mobile"] = mobile
        map["type"] = type
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getRandomNew(map)
    }

    //校验验证码
    override fun checkRandom(yzm: String, mobile: String, type: String): Observable<JsonBean<NoBean>> {
        // The code, mobile and type are sent together; the subscriber gets either one parsed
        // result then completion, completion alone, or onError.
        return Observable.create<JsonBean<NoBean>> { response ->
            var result: JsonBean<NoBean>?
            try {
                val jsonObject = JSONObject()
                jsonObject.put("yzm", yzm)
                jsonObject.put("mobile", mobile)
                jsonObject.put("type", type)
                val returnStr = CommonUtils.doRequest(HttpUrl.CHECK_RANDOM_SMS, jsonObject.toString())
                val data = CommonUtils.unzip(returnStr)
                // The empty anonymous subclass fixes NoBean as the superclass type argument, the
                // usual pattern for keeping a generic type readable at runtime despite erasure.
                result = object : ParserUtils<NoBean>() {}.parse(data)
                // When parsing yields null, no item is emitted and the subscriber only sees
                // completion.
                if (null != result) {
                    response.onNext(result)
                }
                response.onComplete()
            } catch (e: Exception) {
                response.onError(e)
                response.onComplete()
            }
        }
    }

    override fun getProductList(): Observable<JsonBean<CloudProductBean>> {
        return Observable.create<JsonBean<CloudProductBean>> { response ->
            var result: JsonBean<CloudProductBean>?
            try {
                val jsonObject = JSONObject()
                // The body is an empty JSON object, serialised as {}.
                val returnStr = CommonUtils.doRequest(HttpUrl.CLOUD_PRODUCT_LIST, jsonObject.toString())
                val data = CommonUtils.unzip(returnStr)
                result = object : ParserUtils<CloudProductBean>() {
                }.parse(data)
                if (null != result) {
                    response.onNext(result)
                }
                response.onComplete()
            } catch (e: Exception) {
                response.onError(e)
                response.onComplete()
            }
        }
    }

    override fun xiaDan(
        type: String,
        product: String,
        num: String,
        vmtype: String,
        vmId: String,
    ): Observable<JsonBean<PayOutBean>> {
        return Observable.create<JsonBean<PayOutBean>> { response ->
            var result: JsonBean<PayOutBean>?
            try {
                val jsonObject = JSONObject()
                jsonObject.put("type", type)
                // User name, app id and IMEI are read inside the lambda, so they reflect the
                // values at subscription time, not when xiaDan was called.
                jsonObject.put("username", Constant.mUserName)
                // devicetype is always the literal android for this request.
                jsonObject.put("devicetype", "android")
                jsonObject.put("imei", CommonUtils.getImei())
                jsonObject.put("appid", Constant.mAppId)

                jsonObject.put("product", product)
                jsonObject.put("num", num)
                jsonObject.put("vmtype", vmtype)
                jsonObject.put("vmId", vmId)
                val returnStr = CommonUtils.doRequest(HttpUrl.CLOUD_BUY_XIADAN, jsonObject.toString())
                val data = CommonUtils.unzip(returnStr)
                result =
                    object : ParserUtils<PayOutBean>() {}
                        .parse(data)
                if (null != result) {
                    response.onNext(result)
                }
                response.onComplete()
            } catch (e: Exception) {
                response.onError(e)
                response.onComplete()
            }
        }
    }

    override fun checkStatus(orderid: String, type: String): Observable<JsonBean<CheckPayBean>> {
        return Observable.create<JsonBean<CheckPayBean>> { response ->
            var result: JsonBean<CheckPayBean>?
            try {
                val jsonObject = JSONObject()
                jsonObject.put("type", type)
                jsonObject.put("orderid", orderid)
                // uid is taken from Constant.mId when the Observable is subscribed.
                jsonObject.put("uid", Constant.mId)
                val returnStr = CommonUtils.doRequest(HttpUrl.CHECK_PAY_STATUS, jsonObject.toString())
                val data = CommonUtils.unzip(returnStr)
                // A null unzip result skips parsing and the stream completes empty. Otherwise data
                // must be JSON object text, because JSONObject(data) throws JSONException on
                // anything else, which reaches onError.
                if (null != data) {
                    // The reply is parsed into a JSONObject and serialised again before being
                    // handed to the parser, so key order and spacing may differ from the server
                    // text.
                    val end = JSONObject(data)
                    result =
                        object : ParserUtils<CheckPayBean>() {}.parse(end.toString())
                    if (null != result) response.onNext(result)
                }
                response.onComplete()
            } catch (e: Exception) {
                response.onError(e)
                response.onComplete()
            }
        }
    }
}
