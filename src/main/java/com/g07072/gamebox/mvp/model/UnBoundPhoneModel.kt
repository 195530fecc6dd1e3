/*
 * Supplies the data for unbinding a phone: one request asks for an SMS code, the other sends that
 * code back to be checked. The code request passes its parameters to the Retrofit API chosen by
 * HttpUrl.getMode(). The check builds a JSON body, posts it with CommonUtils.doRequest, unzips the
 * reply and parses it into a JsonBean, all inside Observable.create, so nothing is sent until a
 * subscriber arrives.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.UnBoundPhoneContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.ParserUtils
import com.g07072.gamebox.util.net.RetrofitFactory
import io.reactivex.Observable
import org.json.JSONObject
import java.util.TreeMap

class UnBoundPhoneModel : UnBoundPhoneContract.Model {



    override fun getRandomNew(mobile: String, type: String): Observable<JsonBean<NoBean>> {
        // A TreeMap keeps the parameters sorted by key, so mobile always comes before type
        // whatever order they are put in.
        val map = TreeMap<String, String>()
        map.put("mobile", mobile)
        map.put("type", type)
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getRandomNew(map)

    }

    override fun checkPhone(yzm: String, mobile: String, type: String): Observable<JsonBean<NoBean>> {
        // The body runs again on each subscription, on the subscribing thread, and emits at most
        // one bean before completing.
        return Observable.create {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("yzm", yzm)
                jsonObject.put("mobile", mobile)
                jsonObject.put("type", type)
                val zipStr = CommonUtils.doRequest(HttpUrl.CHECK_RANDOM_SMS, jsonObject.toString())
                //解压缩
                val result = CommonUtils.unzip(zipStr)
                //json解析
                val bean = object : ParserUtils<NoBean>() {}.parse(result)
                if (bean != null) {
                    it.onNext(bean)
                }
                it.onComplete()
            } catch (e: Exception) {
                it.onError(e)
                it.onComplete()
            }
        }
    }
}
