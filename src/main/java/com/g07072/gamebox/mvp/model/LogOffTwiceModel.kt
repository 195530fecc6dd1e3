/*
 * Sends a single account log-off request for the user id in Constant.mId. The request is wrapped
 * in a cold Observable that runs the blocking call only once subscribed.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.LogOffTwiceContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import io.reactivex.Observable
import org.json.JSONObject

class LogOffTwiceModel : LogOffTwiceContract.Model {

    override fun logOff(): Observable<JsonBean<NoBean>> {
        return Observable.create { e ->
            try {
                val params = JSONObject()
                params.put("uid", Constant.mId)
                var response = CommonUtils.doRequest(HttpUrl.LOGOFF_ACCOUNT, params.toString())
                response = CommonUtils.unzip(response)
                val bean = object : ParserUtils<NoBean>() {}.parse(response)
                // A null parse gives a stream that completes without an item, which the caller
                // must tell apart from a parsed reply.
                if (bean != null) e.onNext(bean)
                e.onComplete()
            } catch (exception: Exception) {
                // Request, unzip and parse errors all reach the subscriber as onError.
                e.onError(exception)
                e.onComplete()
            }
        }
    }
}
