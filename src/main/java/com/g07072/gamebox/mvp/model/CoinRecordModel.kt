/*
 * Lists and deletes coin records for the user identified by Constant.mId. Both methods build a
 * JSON body, post it with CommonUtils.doRequest, unzip the reply and parse it with an anonymous
 * ParserUtils subclass. They run inside Observable.create, so each request fires only on
 * subscription. A null parse result gives completion with no item, and any thrown exception is
 * passed to onError.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.CoinRecordBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.CoinRecordContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils

import io.reactivex.Observable

import org.json.JSONObject

class CoinRecordModel : CoinRecordContract.Model {
    override fun getCoinRecord(page: Int, size: Int): Observable<JsonBean<CoinRecordBean>> {
        return Observable.create<JsonBean<CoinRecordBean>> { response ->
            try {
                val jsonObject = JSONObject()
                jsonObject.put("uid", Constant.mId)
                // page is put in as a string but size as a JSON number, so page 2 and size 20 send
                // "page":"2" and "size":20.
                jsonObject.put("page", page.toString())
                jsonObject.put("size", size)
                val returnStr = CommonUtils.doRequest(HttpUrl.COIN_RECORD, jsonObject.toString())
                val data = CommonUtils.unzip(returnStr)
                val result =
                    object : ParserUtils<CoinRecordBean>() {}.parse(data)
                // A null result skips onNext, so the subscriber sees only completion.
                if (null != result) response.onNext(result)
                response.onComplete()
            } catch (e: Exception) {
                response.onError(e)
                response.onComplete()
            }
        }
    }

    override fun deleteCoinRecord(tid: String): Observable<JsonBean<NoBean>> {
        return Observable.create<JsonBean<NoBean>> { response ->
            try {
                val jsonObject = JSONObject()
                jsonObject.put("uid", Constant.mId)
                // tid names the single record to delete, and uid comes from Constant.mId at
                // subscription time.
                jsonObject.put("tid", tid)
                val returnStr = CommonUtils.doRequest(HttpUrl.DELETE_COIN_RECORD, jsonObject.toString())
                val data = CommonUtils.unzip(returnStr)
                // The reply is parsed as NoBean, so callers only get the JsonBean wrapper's own
                // fields.
                val result =
                    object : ParserUtils<NoBean>() {}.parse(data)
                if (null != result) response.onNext(result)
                response.onComplete()
            } catch (e: Exception) {
                response.onError(e)
                response.onComplete()
            }
        }
    }
}
