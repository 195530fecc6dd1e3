/*
 * Loads one page of cloud-game purchase records for the user in Constant.mId. getCloudRecordList
 * builds a JSON body with the page, a fixed size and the uid, sends it via CommonUtils.doRequest,
 * unzips the reply and parses it into JsonBean<CloudRecordBean>. Everything runs inside
 * Observable.create, so nothing is sent until subscription.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.CloudRecordBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.mvp.contract.CloudRecordContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils

import io.reactivex.Observable

import org.json.JSONObject

/**
 * 云游戏购买记录
 */
class CloudRecordModel : CloudRecordContract.Model {
    override fun getCloudRecordList(page: Int): Observable<JsonBean<CloudRecordBean>> {
        return Observable.create<JsonBean<CloudRecordBean>> { response ->
            var result: JsonBean<CloudRecordBean>?
            try {
                val jsonObject = JSONObject()
                jsonObject.put("page", page.toString())
                // Page size is fixed at ten and sent as a string, like page; page 3 asks for
                // records 21 to 30 if pages start at 1.
                jsonObject.put("size", "10")
                jsonObject.put("uid", Constant.mId)
                val returnStr = CommonUtils.doRequest(HttpUrl.CLOUD_BUY_RECORD, jsonObject.toString())
                val data = CommonUtils.unzip(returnStr)
                // Null data completes with no item; text that is not a JSON object makes
                // JSONObject throw, which goes to onError.
                if (null != data) {
                    val end = JSONObject(data)
                    result =
                        object : ParserUtils<CloudRecordBean>() {}.parse(end.toString())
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
