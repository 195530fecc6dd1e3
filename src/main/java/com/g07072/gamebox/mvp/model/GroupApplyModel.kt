/*
 * Posts uid, groupId and type to HttpUrl.UPDATE_CHAT_STATUS to change a user's chat-group status,
 * wrapped in a cold Observable so nothing is sent until a subscriber attaches. It builds the same
 * request as GroupApplyDetailModel.updateUserChatInfo.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.GroupApplyContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.ParserUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import org.json.JSONObject

class GroupApplyModel:GroupApplyContract.Model {
    override fun updateUserChatInfo(groupId: String, type: String, uid: String): Observable<JsonBean<NoBean>> {
        return Observable.create(ObservableOnSubscribe<JsonBean<NoBean>> { e ->
            try {
                val json = JSONObject()
                json.put("uid", uid)
                json.put("groupId", groupId)
                json.put("type", type)
                val result = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.UPDATE_CHAT_STATUS, json.toString()))
                val bean = object : ParserUtils<NoBean>() {

                }.parse(result)
                // A null parse result completes the stream with no item, while parse or network
                // exceptions reach the subscriber through onError.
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
