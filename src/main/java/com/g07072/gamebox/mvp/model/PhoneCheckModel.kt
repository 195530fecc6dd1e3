/*
 * Handles the two SMS verification steps for a phone number: requesting a code and checking one.
 * The request goes through the Retrofit API returned by RetrofitFactory. The check posts yzm,
 * mobile and type itself inside Observable.create and emits the parsed JsonBean. Neither call
 * sends the user id.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.PhoneCheckContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.ParserUtils
import com.g07072.gamebox.util.net.RetrofitFactory
import io.reactivex.Observable
import org.json.JSONObject
import java.util.TreeMap

class PhoneCheckModel : PhoneCheckContract.Model {
    override fun getRandomNew(mobile: String, type: String): Observable<JsonBean<NoBean>> {
        // TreeMap keeps keys sorted, so the parameters are always ordered mobile then type.
        val parmentJson = TreeMap<String, String>().apply {
            put("mobile", mobile)
            put("type", type)
        }
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode())
            .getRandomNew(parmentJson)
    }

    override fun checkPhone(
        yzm: String,
        mobile: String,
        type: String
    ): Observable<JsonBean<NoBean>> {
        return Observable.create {
            try {
                val put = JSONObject().apply {
                    put("yzm", yzm)
                    put("mobile", mobile)
                    put("type", type)
                }
                val result =
                    CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.CHECK_RANDOM_SMS, put.toString()))
                val parser = object : ParserUtils<NoBean>() {}
                // If parse returns null the stream completes without a value.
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
