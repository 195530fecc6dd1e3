/*
 * Loads a user's profile data and updates its background image. Both methods take the same path:
 * put the arguments into a JSONObject, send its text to an HttpUrl endpoint through
 * CommonUtils.doRequest, unzip the compressed reply and parse it into a JsonBean of the expected
 * type. The work sits inside Observable.create, so it runs once per subscription and emits at most
 * one bean.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.UserCenterBean
import com.g07072.gamebox.mvp.contract.UserCenterContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.LogUtils
import com.g07072.gamebox.util.ParserUtils
import io.reactivex.Observable
import org.json.JSONObject

class UserCenterModel :UserCenterContract.Model{

    override fun getUserCenter(uid: String): Observable<JsonBean<UserCenterBean>> {
        return Observable.create {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("uid", uid)
                val zipStr = CommonUtils.doRequest(HttpUrl.USER_CENTER, jsonObject.toString())
                //解压缩
                val result = CommonUtils.unzip(zipStr)
                //json解析
                val bean = object : ParserUtils<UserCenterBean>() {}.parse(result)
                if (bean != null) {
                    it.onNext(bean)
                }
                it.onComplete()
            } catch (e: Exception) {
                // An exception from building, sending, unzipping or parsing ends the stream with
                // that error instead of an item.
                it.onError(e)
                it.onComplete()
            }
        }
    }

    override fun setUserBack(url: String, uid: String): Observable<JsonBean<NoBean>> {
        return Observable.create {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("uid", uid)
                // home_bg carries the new background URL for the given uid.
                jsonObject.put("home_bg", url)
                val zipStr = CommonUtils.doRequest(HttpUrl.UPDATE_CENTER_BACK, jsonObject.toString())
                //解压缩
                val result = CommonUtils.unzip(zipStr)
                LogUtils.e(result)
                //json解析
                val bean: JsonBean<NoBean> = object : ParserUtils<NoBean>() {}.parse(result)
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
