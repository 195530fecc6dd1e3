/*
 * Loads a CheckPtbResult for the stored Constant.mUserName as a cold Observable. Unlike the
 * JsonBean models, it parses the unzipped reply with Gson directly.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.domain.CheckPtbResult
import com.g07072.gamebox.mvp.contract.LogOffDesContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.google.gson.Gson
import io.reactivex.Observable
import org.json.JSONObject

class LogOffDesModel : LogOffDesContract.Model {

    override fun getCoinInfo(): Observable<CheckPtbResult> {
        return Observable.create { e ->
            try {
                var checkPtbResult: CheckPtbResult? = null
                val params = JSONObject()
                params.put("username", Constant.mUserName)
                var updateInfoResult = CommonUtils.doRequest(HttpUrl.get_getptb_url, params.toString())
                updateInfoResult = CommonUtils.unzip(updateInfoResult)
                // A null reply skips parsing and leaves checkPtbResult null, so the stream
                // completes with no item.
                if (updateInfoResult != null){
                    // Parsing into a JSONObject first makes a reply that is not a JSON object
                    // throw, and the catch turns that into onError.
                    val result = JSONObject(updateInfoResult)
                    checkPtbResult = Gson().fromJson(result.toString(), CheckPtbResult::class.java)
                }
                if (checkPtbResult != null) e.onNext(checkPtbResult)
                e.onComplete()
            } catch (exception: Exception) {
                e.onError(exception)
                e.onComplete()
            }
        }
    }
}
