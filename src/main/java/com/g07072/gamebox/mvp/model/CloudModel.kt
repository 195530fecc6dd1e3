/*
 * Wraps the cloud section's server calls as cold RxJava Observables, one per endpoint, each around
 * a single blocking request. Every method takes the same path: it builds a JSON body, sends it
 * through CommonUtils.doRequest to a HttpUrl endpoint, unzips the reply with CommonUtils.unzip,
 * and parses it into a JsonBean of that endpoint's bean type. Nothing runs until subscription, so
 * the request happens on whatever scheduler the caller subscribes on. Shared values such as
 * Constant.mId are read at that moment, not when the method is called. A null parse result ends
 * the stream with no item, and any exception reaches onError.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.CloudGameBean
import com.g07072.gamebox.bean.CloudVmBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.MyCloudStatusBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.PackageNameBean
import com.g07072.gamebox.bean.VmStatusBean
import com.g07072.gamebox.mvp.contract.CloudContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.APPUtil
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

import org.json.JSONObject

class CloudModel : CloudContract.Model {
    /**
     * Sends only the uid, so the list returned depends on the value Constant.mId holds when the
     * Observable is subscribed.
     */
    override fun getCloudList(): Observable<JsonBean<CloudVmBean>> {
        return Observable.create(ObservableOnSubscribe { e ->
            try {
                val jo = JSONObject()
                jo.put("uid", Constant.mId)

                // The body is the JSON text of jo; the raw reply must be decompressed before it
                // can be parsed.
                var doRequest = CommonUtils.doRequest(HttpUrl.CLOUD_HANG_LIST, jo.toString())

                //解压数据
                var decompressStr = CommonUtils.unzip(doRequest)

                //json解析成对象
                var t = object : ParserUtils<CloudVmBean>() {}
                // The object expression makes an anonymous subclass whose superclass signature
                // keeps CloudVmBean as a type argument that can be read at runtime despite
                // erasure; a plain ParserUtils<CloudVmBean>() instance would not carry it.
                var parse = t.parse(decompressStr)
                // When parse returns null, the subscriber sees onComplete without any onNext, so
                // callers must treat an empty stream as no data.
                if (null != parse) {
                    e.onNext(parse)
                }
                e.onComplete()
            } catch (ex: Exception) {
                // Failures from the request, the unzip or the parse all land here, and the
                // subscriber receives them through onError.
                e.onError(ex)
                e.onComplete()
            }
        }
        )
    }

    /**
     * Sends instanceCode under the cloud_userid key along with uid, and parses the reply as a
     * single CloudVmBean.Item rather than the full list.
     */
    override fun refreshCloudData(instanceCode: String): Observable<JsonBean<CloudVmBean.Item>> {
        return Observable.create(ObservableOnSubscribe { e ->
            try {
                val jo = JSONObject()
                jo.put("uid", Constant.mId)
                jo.put("cloud_userid", instanceCode)

                var doRequest = CommonUtils.doRequest(HttpUrl.REFRESH_CLOUD_VM, jo.toString())

                //解压数据
                var decompressStr = CommonUtils.unzip(doRequest)

                //json解析成对象
                var t = object : ParserUtils<CloudVmBean.Item>() {}
                var parse = t.parse(decompressStr)
                if (null != parse) {
                    e.onNext(parse)
                }
                e.onComplete()
            } catch (ex: Exception) {
                e.onError(ex)
                e.onComplete()
            }
        }
        )
    }

    /**
     * Identifies the machine by vmId alone; no uid goes into this body.
     */
    override fun hangDown(vmId: String): Observable<JsonBean<NoBean>> {
        return Observable.create(ObservableOnSubscribe { e ->
            try {
                val jo = JSONObject()
                jo.put("vmId", vmId)

                var doRequest = CommonUtils.doRequest(HttpUrl.HANG_DOWN, jo.toString())

                //解压数据
                var decompressStr = CommonUtils.unzip(doRequest)

                //json解析成对象
                var t = object : ParserUtils<NoBean>() {}
                var parse = t.parse(decompressStr)
                if (null != parse) {
                    e.onNext(parse)
                }
                e.onComplete()
            } catch (ex: Exception) {
                e.onError(ex)
                e.onComplete()
            }
        }
        )
    }

    /**
     * Sends vmId and the new name exactly as given, so an empty name is sent unchanged.
     */
    override fun editName(vmId: String, name: String): Observable<JsonBean<NoBean>> {
        return Observable.create(ObservableOnSubscribe { e ->
            try {
                val jo = JSONObject()
                jo.put("vmId", vmId)
                jo.put("name", name)

                var doRequest = CommonUtils.doRequest(HttpUrl.EDIT_CLOUD_NAME, jo.toString())

                //解压数据
                var decompressStr = CommonUtils.unzip(doRequest)

                //json解析成对象
                var t = object : ParserUtils<NoBean>() {}
                var parse = t.parse(decompressStr)
                if (null != parse) {
                    e.onNext(parse)
                }
                e.onComplete()
            } catch (ex: Exception) {
                e.onError(ex)
                e.onComplete()
            }
        }
        )
    }

    override fun getCloudGame(page: Int, gamename: String): Observable<JsonBean<CloudGameBean>> {
        return Observable.create(ObservableOnSubscribe { e ->
            try {
                val jo = JSONObject()
                jo.put("uid", Constant.mId)
                jo.put("devicetype", "android")
                // page is sent as a string, so page 3 goes out as "3"; size is fixed at "10", so
                // each call asks for ten games at most.
                jo.put("page", "$page")
                // cpsId comes from APPUtil.getAgentId at subscription time, together with the
                // fixed devicetype "android".
                jo.put("cpsId", APPUtil.getAgentId())
                jo.put("size", "10")
                // gamename is put in the body as given, and that includes an empty string.
                jo.put("gamename", gamename)

                var doRequest = CommonUtils.doRequest(HttpUrl.CLOUD_GAME, jo.toString())

                //解压数据
                var decompressStr = CommonUtils.unzip(doRequest)

                //json解析成对象
                var t = object : ParserUtils<CloudGameBean>() {}
                var parse = t.parse(decompressStr)
                if (null != parse) {
                    e.onNext(parse)
                }
                e.onComplete()
            } catch (ex: Exception) {
                e.onError(ex)
                e.onComplete()
            }
        }
        )
    }

    /**
     * This request is keyed only by the user id, unlike getMyVmStatus, which is keyed by a cloudid
     * and sends no uid.
     */
    override fun getVmStatus(): Observable<JsonBean<VmStatusBean>> {
        return Observable.create(ObservableOnSubscribe { e ->
            try {
                val jo = JSONObject()
                jo.put("uid", Constant.mId)
                var doRequest = CommonUtils.doRequest(HttpUrl.CLOUD_EMPTY_STATUS, jo.toString())
                //解压数据
                var decompressStr = CommonUtils.unzip(doRequest)
                //json解析成对象
                var t = object : ParserUtils<VmStatusBean>() {}
                var parse = t.parse(decompressStr)
                if (null != parse) {
                    e.onNext(parse)
                }
                e.onComplete()
            } catch (ex: Exception) {
                e.onError(ex)
                e.onComplete()
            }
        }
        )
    }

    override fun getMyVmStatus(cloudid: String): Observable<JsonBean<MyCloudStatusBean>> {
        return Observable.create(ObservableOnSubscribe { e ->
            try {
                val jo = JSONObject()
                // Only cloudid is sent, so the reply refers to that one machine regardless of
                // Constant.mId.
                jo.put("cloudid", cloudid)
                var doRequest = CommonUtils.doRequest(HttpUrl.MY_CLOUD_STATUS, jo.toString())
                //解压数据
                var decompressStr = CommonUtils.unzip(doRequest)
                //json解析成对象
                var t = object : ParserUtils<MyCloudStatusBean>() {}
                var parse = t.parse(decompressStr)
                if (null != parse) {
                    e.onNext(parse)
                }
                e.onComplete()
            } catch (ex: Exception) {
                e.onError(ex)
                e.onComplete()
            }
        }
        )
    }

    override fun getGamePackageName(gid: String?): Observable<JsonBean<PackageNameBean>> {
        return Observable.create(ObservableOnSubscribe { e ->
            try {
                val jo = JSONObject()
                // With org.json, putting a null value removes the key, so a null gid yields a body
                // with no gid entry at all.
                jo.put("gid", gid)
                var doRequest = CommonUtils.doRequest(HttpUrl.GAME_CLOUD_PACKAGE_NAME, jo.toString())
                //解压数据
                var decompressStr = CommonUtils.unzip(doRequest)
                //json解析成对象
                var t = object : ParserUtils<PackageNameBean>() {}
                // The reply is parsed as PackageNameBean; as in every method here, a null result
                // completes the stream with no item.
                var parse = t.parse(decompressStr)
                if (null != parse) {
                    e.onNext(parse)
                }
                e.onComplete()
            } catch (ex: Exception) {
                e.onError(ex)
                e.onComplete()
            }
        }
        )
    }
}
