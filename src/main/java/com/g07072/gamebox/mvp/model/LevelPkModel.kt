/*
 * Requests LevelInfoBean data for a pair of users as a cold Observable whose blocking request runs
 * on the subscriber's thread. The body is JSON, and the reply is unzipped before parsing.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.LevelInfoBean
import com.g07072.gamebox.mvp.contract.LevelPkContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.ParserUtils
import io.reactivex.Observable
import org.json.JSONObject

class LevelPkModel : LevelPkContract.Model {

    override fun getLevelInfo(uid1: String, uid2: String): Observable<JsonBean<LevelInfoBean>> {
        return Observable.create<JsonBean<LevelInfoBean>> { e ->
            try {
                val params = JSONObject()
                // Both ids come from the caller rather than Constant.mId and are sent under the
                // keys uid1 and uid2 exactly as given.
                params.put("uid1", uid1)
                params.put("uid2", uid2)
                var response = CommonUtils.doRequest(HttpUrl.LEVEL_INFO, params.toString())
                response = CommonUtils.unzip(response)
                val bean = object: ParserUtils<LevelInfoBean>() {}.parse(response)
                if (bean != null) e.onNext(bean)
                e.onComplete()
            } catch (exception: Exception) {
                e.onError(exception)
                e.onComplete()
            }
        }
    }
}
