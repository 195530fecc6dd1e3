/*
 * Builds deferred RxJava Observables for two requests: fetching one page of a user's game use and
 * binding a game to a group. Each call fills a JSON body, sends it through CommonUtils.doRequest,
 * unzips the reply and parses it into a JsonBean. Nothing is sent until a subscriber arrives. A
 * reply that parses to null ends the stream with onComplete and no item, so callers must handle an
 * empty stream as well as an error.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.UserUseBean
import com.g07072.gamebox.mvp.contract.GroupBindGameContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.APPUtil
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import org.json.JSONObject

class GroupBindGameModel : GroupBindGameContract.Model {

    override fun getUserUse(uid: String, page: Int, size: String): Observable<JsonBean<UserUseBean>> {
        // The lambda runs once per subscription, on whatever thread subscribeOn picks, so building
        // this Observable sends nothing and each resubscribe repeats the request.
        return Observable.create { e: ObservableEmitter<JsonBean<UserUseBean>> ->
            try {
                val params = JSONObject()
                params.put("uid", uid)
                params.put("devicetype", "android")
                // Page goes out as text, so page 2 is sent as "2"; size is already a String and
                // passes through unchanged.
                params.put("page", page.toString())
                params.put("cpsId", APPUtil.getAgentId())
                params.put("size", size)
                val result = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.USER_GAME_USE, params.toString()))
                // The anonymous subclass keeps UserUseBean in its generic superclass, so the type
                // argument is still readable at run time.
                val bean = object : ParserUtils<UserUseBean>() {}.parse(result)
                // A null parse emits nothing, and the subscriber sees only completion.
                if (bean != null) {
                    e.onNext(bean)
                }
                e.onComplete()
            } catch (e1: Exception) {
                e.onError(e1)
                e.onComplete()
            }
        }
    }

    override fun bindGame(groupId: String?, gid: String?): Observable<JsonBean<NoBean>> {
        return Observable.create { e: ObservableEmitter<JsonBean<NoBean>> ->
            try {
                var bean: JsonBean<NoBean>? = null
                val params = JSONObject()
                // Constant.mId is read at subscription time, not when bindGame is called. With
                // org.json, putting a null groupId or gid removes that key, so a null argument is
                // omitted from the body rather than sent as null.
                params.put("userId", Constant.mId)
                params.put("groupId", groupId)
                params.put("gid", gid)
                val result = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.UPDATEGROUP, params.toString()))
                // A null reply skips parsing, leaves bean null and ends in completion with no
                // item.
                if (result != null) {
                    // If the reply is not a JSON object this throws JSONException, which lands in
                    // the catch below.
                    val resultObject = JSONObject(result)
                    bean = object : ParserUtils<NoBean>() {}.parse(resultObject.toString())
                }
                if (bean != null) {
                    e.onNext(bean)
                }
                e.onComplete()
            } catch (e1: Exception) {
                e.onError(e1)
                e.onComplete()
            }
        }
    }
}
