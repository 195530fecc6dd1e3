/*
 * Fetches LevelDesBean data for the user id in Constant.mId as a cold Observable. On subscription
 * it posts uid as JSON, unzips the reply and parses it into a JsonBean.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.LevelDesBean
import com.g07072.gamebox.mvp.contract.LevelDetailContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import io.reactivex.Observable
import org.json.JSONObject

class LevelDetailModel : LevelDetailContract.Model {

    override fun getLevelDes(): Observable<JsonBean<LevelDesBean>> {
        return Observable.create<JsonBean<LevelDesBean>> { e ->
            try {
                val params = JSONObject()
                params.put("uid", Constant.mId)
                var response = CommonUtils.doRequest(HttpUrl.LEVEL_DES, params.toString())
                response = CommonUtils.unzip(response)
                val bean = object: ParserUtils<LevelDesBean>() {}.parse(response)
                // When parsing yields null, nothing is emitted and the stream just completes.
                if (bean != null) e.onNext(bean)
                e.onComplete()
            } catch (exception: Exception) {
                e.onError(exception)
                e.onComplete()
            }
        }
    }
}
