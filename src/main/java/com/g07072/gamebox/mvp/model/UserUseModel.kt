/*
 * Fetches a user's paged usage records. It builds a JSON request, posts it to the usage endpoint,
 * then unzips and parses the reply, all wrapped in an Observable so the subscriber chooses the
 * thread.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.UserUseBean
import com.g07072.gamebox.mvp.contract.UserUseContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.APPUtil
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.ParserUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import org.json.JSONObject

/**
 * Description: 用户账号使用
 */

class UserUseModel : UserUseContract.Model {
    override fun getUserUse(uid: String, page: Int, size: String): Observable<JsonBean<UserUseBean>> {
        return Observable.create(ObservableOnSubscribe<JsonBean<UserUseBean>> { e ->
            try {
                val obj = JSONObject()
                obj.put("uid", uid)
                obj.put("devicetype", "android")
                obj.put("page", page.toString())
                obj.put("cpsId", APPUtil.getAgentId())
                obj.put("size", size)

                // The request and the decompression run synchronously inside the subscribe
                // callback, so they execute on whatever scheduler the caller subscribes on.
                val s = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.USER_GAME_USE, obj.toString()))

                val bean = object : ParserUtils<UserUseBean>() {}.parse(s)
                // A null parse result emits no item, and the stream simply completes.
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
