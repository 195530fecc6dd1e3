/*
 * Asks the server for one payment order's status, sending type, order id and the current uid, and
 * emits the unzipped, parsed reply once before completing.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.CheckPayBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.mvp.contract.PayResultContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import io.reactivex.Observable
import org.json.JSONObject

class PayResultModel : PayResultContract.Model {
    override fun checkStatus(
        orderid: String,
        type: String
    ): Observable<JsonBean<CheckPayBean>> {
        return Observable.create {
            try {
                val put = JSONObject().apply {
                    put("type", type)
                    put("orderid", orderid)
                    put("uid", Constant.mId)
                }
                val result =
                    CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.CHECK_PAY_STATUS, put.toString()))
                // A null reply emits an empty JsonBean instead of nothing. Otherwise JSONObject
                // parses the text first, so malformed JSON throws into the catch, and a null from
                // parse makes !! throw there too, ending as onError.
                result?.apply {
                    JSONObject(this).apply {
                        it.onNext(object :
                            ParserUtils<CheckPayBean>() {}.parse(this.toString())!!)
                    }
                } ?: it.onNext(JsonBean())
                it.onComplete()
            } catch (e: Exception) {
                it.onError(e)
                it.onComplete()
            }
        }
    }

}
