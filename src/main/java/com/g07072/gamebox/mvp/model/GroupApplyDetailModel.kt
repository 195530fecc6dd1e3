/*
 * Reports a change to a user's status in a chat group by posting uid, groupId and type to
 * HttpUrl.UPDATE_CHAT_STATUS inside a cold Observable. The request runs only when the Observable
 * is subscribed, on the subscribing thread unless the caller applies subscribeOn.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.GroupApplyDetailContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.ParserUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import org.json.JSONObject

class GroupApplyDetailModel:GroupApplyDetailContract.Model {
    override fun updateUserChatInfo(groupId: String, type: String, uid: String): Observable<JsonBean<NoBean>> {
        return Observable.create(ObservableOnSubscribe<JsonBean<NoBean>> { e ->
            try {
                val json = JSONObject()
                json.put("uid", uid)
                json.put("groupId", groupId)
                json.put("type", type)
                // The reply is unzipped and parsed into a JsonBean<NoBean>, which is emitted only
                // when it is non-null, and then the stream completes.
                val result = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.UPDATE_CHAT_STATUS, json.toString()))
                val bean = object : ParserUtils<NoBean>() {

                }.parse(result)
                if (bean != null) {
                    e.onNext(bean)
                }
                e.onComplete()
            } catch (e1: Exception) {
                e.onError(e1)
                e.onComplete()
            }
        })
    }

}
