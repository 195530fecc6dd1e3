/*
 * Wraps two blocking server requests about a chat group in RxJava Observables. Each one builds a
 * JSON body, sends it with CommonUtils.doRequest when subscribed, unzips the reply and parses it
 * into a JsonBean. The subscriber's scheduler decides which thread runs the request, and the two
 * methods share no state.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.KickBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.JoinGroupContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import io.reactivex.Observable
import org.json.JSONObject

class JoinGroupModel : JoinGroupContract.Model {

    override fun updateUserChatInfo(groupId: String, type: String): Observable<JsonBean<NoBean>> {
        return Observable.create { e ->
            try {
                val params = JSONObject()
                params.put("uid", Constant.mId)
                params.put("groupId", groupId)
                params.put("type", type)
                var response = CommonUtils.doRequest(HttpUrl.UPDATE_CHAT_STATUS, params
                        .toString())
                response = CommonUtils.unzip(response)
                // The empty anonymous subclass records NoBean as the superclass type argument,
                // which erasure would otherwise drop.
                val bean = object : ParserUtils<NoBean>() {}.parse(response)
                // A null parse result is not emitted, so the subscriber then gets only onComplete.
                if (bean != null) e.onNext(bean)
                e.onComplete()
            } catch (exception: Exception) {
                e.onError(exception)
                e.onComplete()
            }
        }
    }

    override fun isKickGroup(uid: String, groupid: String): Observable<JsonBean<KickBean>> {
        return Observable.create { e ->
            try {
                val params = JSONObject()
                // Here the keys are uid, taken from the argument, and lowercase groupid, unlike
                // the groupId key and the stored Constant.mId used above.
                params.put("uid", uid)
                params.put("groupid", groupid)
                var response = CommonUtils.doRequest(HttpUrl.IS_KICK_GROUP, params
                        .toString())
                response = CommonUtils.unzip(response)
                val bean = object : ParserUtils<KickBean>() {}.parse(response)
                if (bean != null) e.onNext(bean)
                e.onComplete()
            } catch (exception: Exception) {
                e.onError(exception)
                e.onComplete()
            }
        }
    }
}
