/*
 * Searches users by keyword one page at a time. The keyword and page number go into a JSONObject,
 * CommonUtils.doRequest sends it to HttpUrl.USER_INFO_SELL, and the unzipped reply is parsed into
 * a JsonBean of SellUserBean inside an Observable that runs on subscription.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.SellUserBean
import com.g07072.gamebox.mvp.contract.UserSearchContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.ParserUtils
import io.reactivex.Observable
import org.json.JSONObject

class UserSearchModel : UserSearchContract.Model {


    override fun searchUser(keyword: String, pagecode: Int): Observable<JsonBean<SellUserBean>> {
        return Observable.create {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("keyword", "" + keyword)
                // Both values are sent as strings, so pagecode 3 goes out as "3".
                jsonObject.put("pagecode", pagecode.toString() + "")
                val zipStr = CommonUtils.doRequest(HttpUrl.USER_INFO_SELL, jsonObject.toString())
                //解压缩
                val result = CommonUtils.unzip(zipStr)
                //json解析
                val bean = object : ParserUtils<SellUserBean>() {}.parse(result)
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
