/*
 * Posts the current user id, a groupId and a type to UPDATE_CHAT_STATUS and returns the parsed
 * reply as an Observable. The request, unzip and parse all run inside Observable.create, so they
 * happen on subscription. The result is at most one JsonBean<NoBean> followed by completion, or an
 * error.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.ApplyJoinGroupContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import org.json.JSONObject

class ApplyJoinGroupModel : ApplyJoinGroupContract.Model {
    override fun updateUserChatInfo(groupId: String, type: String): Observable<JsonBean<NoBean>> {
        return Observable.create(ObservableOnSubscribe<JsonBean<NoBean>> { e ->
            val jsonObject = JSONObject()
            try {
                jsonObject.put("uid", Constant.mId)
                jsonObject.put("groupId", groupId)
                jsonObject.put("type", type)
                val json = CommonUtils.doRequest(HttpUrl.UPDATE_CHAT_STATUS, jsonObject.toString())
                val bean: JsonBean<NoBean>? = object :
                    ParserUtils<NoBean>() {}.parse(CommonUtils.unzip(json))
                // A null parse result emits no item, so subscribers must handle completion without
                // a value.
                bean?.let {
                    e.onNext(it)
                }
                e.onComplete()
            } catch (e1: Exception) {
                // Failures from the request, unzipping or parsing all arrive here as the
                // Observable's error.
                e.onError(e1)
                e.onComplete()
            }
        })
    }

}
