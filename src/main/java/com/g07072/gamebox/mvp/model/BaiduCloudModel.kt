/*
 * Wraps cloud-device server calls as RxJava Observables that run their request only when
 * subscribed, on the subscribing thread. Each method builds a JSON body from its arguments and
 * posts it with CommonUtils.doRequest to its own HttpUrl endpoint. It then unzips the reply,
 * parses it into a typed JsonBean and emits that once before completing. The methods share no
 * state, so they can be called in any order. Any exception thrown along the way is passed to
 * onError.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.CloudTimeBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.ServerTokenBean
import com.g07072.gamebox.bean.ShotBean
import com.g07072.gamebox.mvp.contract.BaiduCloudContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.ParserUtils
import io.reactivex.Observable
import org.json.JSONObject

class BaiduCloudModel : BaiduCloudContract.Model {
    override fun getToken(cloudid: String, clientToken: String): Observable<JsonBean<ServerTokenBean>> {
        return Observable.create<JsonBean<ServerTokenBean>> { e ->
            try {
                val params = JSONObject()
                params.put("cloudid", cloudid)
                params.put("clientToken", clientToken)
                // The body is the JSON text, e.g. {"cloudid":"a","clientToken":"b"}, and the reply
                // comes back compressed.
                var info = CommonUtils.doRequest(HttpUrl.CLOUD_SERVER_TOKEN, params.toString())
                // Parsing needs the decompressed text, so this step must come before parse.
                info = CommonUtils.unzip(info)
                // The empty anonymous subclass keeps ServerTokenBean as a generic superclass type
                // argument, which survives erasure, unlike a plain type parameter.
                val jsonBean = object : ParserUtils<ServerTokenBean>() {}.parse(info)
                // When parse returns null, subscribers get onComplete with no item, so they must
                // not rely on onNext always firing.
                if (jsonBean != null)
                    e.onNext(jsonBean)
                e.onComplete()
            } catch (ex: Exception) {
                e.onError(ex)
                e.onComplete()
            }
        }
    }

    /**
     * Same flow as getToken, sending the game id alongside the cloud id; the reply carries no
     * typed payload.
     */
    override fun hangUpApp(cloudid: String, gameId: String): Observable<JsonBean<NoBean>> {
        return Observable.create<JsonBean<NoBean>> { e ->
            try {
                val params = JSONObject()
                params.put("cloudid", cloudid)
                params.put("gameId", gameId)
                var info = CommonUtils.doRequest(HttpUrl.HANG_UP_APP, params.toString())
                info = CommonUtils.unzip(info)
                val jsonBean = object : ParserUtils<NoBean>() {}.parse(info)
                if (jsonBean != null)
                    e.onNext(jsonBean)
                e.onComplete()
            } catch (ex: Exception) {
                e.onError(ex)
                e.onComplete()
            }
        }
    }

    /**
     * Requests a screenshot task for the given cloud id.
     */
    override fun shortImg(cloudid: String): Observable<JsonBean<ShotBean>> {
        return Observable.create<JsonBean<ShotBean>> { e ->
            try {
                val params = JSONObject()
                params.put("cloudid", cloudid)
                var info = CommonUtils.doRequest(HttpUrl.CLOUD_SHORT, params.toString())
                info = CommonUtils.unzip(info)
                val jsonBean = object : ParserUtils<ShotBean>() {}.parse(info)
                if (jsonBean != null)
                    e.onNext(jsonBean)
                e.onComplete()
            } catch (ex: Exception) {
                e.onError(ex)
                e.onComplete()
            }
        }
    }

    /**
     * taskIds is sent as one string field, so the caller must already have joined several ids into
     * it.
     */
    override fun shortResultImg(cloudid: String, taskIds: String): Observable<JsonBean<NoBean>> {
        return Observable.create<JsonBean<NoBean>> { e ->
            try {
                val params = JSONObject()
                params.put("cloudid", cloudid)
                params.put("taskIds", taskIds)
                var info = CommonUtils.doRequest(HttpUrl.CLOUD_SHORT_RESULT, params.toString())
                info = CommonUtils.unzip(info)
                val jsonBean = object : ParserUtils<NoBean>() {}.parse(info)
                if (jsonBean != null)
                    e.onNext(jsonBean)
                e.onComplete()
            } catch (ex: Exception) {
                e.onError(ex)
                e.onComplete()
            }
        }
    }

    /**
     * Fetches the cloud device's status and time data.
     */
    override fun getCloudStatus(cloudid: String): Observable<JsonBean<CloudTimeBean>> {
        return Observable.create<JsonBean<CloudTimeBean>> { e ->
            try {
                val params = JSONObject()
                params.put("cloudid", cloudid)
                var info = CommonUtils.doRequest(HttpUrl.MY_CLOUD_STATUS_TIME, params.toString())
                info = CommonUtils.unzip(info)
                val jsonBean = object : ParserUtils<CloudTimeBean>() {}.parse(info)
                if (jsonBean != null)
                    e.onNext(jsonBean)
                e.onComplete()
            } catch (ex: Exception) {
                e.onError(ex)
                e.onComplete()
            }
        }
    }
}
