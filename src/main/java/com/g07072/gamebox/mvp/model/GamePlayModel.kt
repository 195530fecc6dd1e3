/*
 * Loads cloud information for one game as a cold RxJava Observable. On subscription it posts a
 * JSON body holding the gid, passes the reply through CommonUtils.unzip, and parses it into a
 * JsonBean that is emitted once before completion.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.CloudInfoBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.mvp.contract.GamePlayContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.ParserUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import org.json.JSONObject

class GamePlayModel:GamePlayContract.Model {
    override fun getCloudInfo(gid: String): Observable<JsonBean<CloudInfoBean>> {
        return Observable.create(ObservableOnSubscribe<JsonBean<CloudInfoBean>> { e ->
            try {
                val json = JSONObject()
                json.put("gid", gid)

                val result = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.CLOUD_INFO, json.toString()))
                val bean = object : ParserUtils<CloudInfoBean>() {

                }.parse(result)
                // When the parser returns null, the subscriber sees only completion; any exception
                // is sent to onError instead.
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
