/*
 * Wraps three group requests as deferred Observables: a paged keyword search, a chat status update
 * for a group and a check whether a user was kicked from a group. They all follow one path: build
 * a JSON body, send it with CommonUtils.doRequest, unzip the reply and parse it into a JsonBean of
 * the matching type. Two of them read the current user from Constant.mId at subscription time,
 * while isKickGroup takes the uid as an argument. In each method a null parse completes with no
 * item and any exception goes to onError.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.GroupSearchBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.KickBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.GroupSearchContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import org.json.JSONObject

class GroupSearchModel : GroupSearchContract.Model {
    override fun searchGroup(keyword: String, page: Int): Observable<JsonBean<GroupSearchBean>> {
        return Observable.create(ObservableOnSubscribe<JsonBean<GroupSearchBean>> {
            try {
                val params = JSONObject()
                params.put("keyword", keyword)
                // Page is sent as a string, for example 3 becomes "3". The uid field always comes
                // from Constant.mId, not from a parameter.
                params.put("page", page.toString())
                params.put("uid", Constant.mId)
                val result = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.SEARCH_GROUP, params.toString()))
                val bean = object : ParserUtils<GroupSearchBean>() {}.parse(result)
                // An empty or unparsable reply that yields null gives the subscriber completion
                // alone, so a search page must not be assumed to arrive.
                if (bean != null) {
                    it.onNext(bean)
                }
                it.onComplete()
            } catch (e1: java.lang.Exception) {
                it.onError(e1)
                it.onComplete()
            }
        })
    }


    /**
     * The type string is sent unchanged under "type", with no checking here. Its meaning is up to
     * the server behind UPDATE_CHAT_STATUS.
     */
    override fun updateUserChatInfo(groupId: String, type: String):  Observable<JsonBean<NoBean>> {
        return Observable.create(ObservableOnSubscribe<JsonBean<NoBean>> {
            try {
                val params = JSONObject()
                params.put("uid", Constant.mId)
                params.put("groupId", groupId)
                params.put("type", type)
                // The reply is parsed into NoBean, so only the JsonBean envelope carries
                // information back.
                val result = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.UPDATE_CHAT_STATUS, params.toString()))
                val bean = object : ParserUtils<NoBean>() {}.parse(result)
                if (bean != null) {
                    it.onNext(bean)
                }
                it.onComplete()
            } catch (e1: java.lang.Exception) {
                it.onError(e1)
                it.onComplete()
            }
        })
    }

    /**
     * Unlike the other two requests, the user id here is a caller-supplied uid rather than
     * Constant.mId. The group key is spelled "groupid" in lower case, unlike "groupId" in
     * updateUserChatInfo.
     */
    override fun isKickGroup(uid: String, groupid: String): Observable<JsonBean<KickBean>> {
        return Observable.create(ObservableOnSubscribe<JsonBean<KickBean>> {
            try {
                val params = JSONObject()
                params.put("uid", uid)
                params.put("groupid", groupid)
                val result = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.IS_KICK_GROUP, params.toString()))
                // The parsed KickBean is emitted as is, and reading the kick result from it is
                // left to the subscriber.
                val bean = object : ParserUtils<KickBean>() {}.parse(result)
                if (bean != null) {
                    it.onNext(bean)
                }
                it.onComplete()
            } catch (e1: java.lang.Exception) {
                it.onError(e1)
                it.onComplete()
            }
        })
    }
}
