/*
 * Lists and deletes the current user's price-drop reminders. Each method posts a hand-built
 * JSONObject that carries Constant.mId as uid to its own endpoint. It unzips and parses the reply
 * into a JsonBean, emits it once and completes, all inside Observable.create so nothing is sent
 * until subscription. Exceptions from the request or parsing reach the subscriber through onError.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.ReduceAboutBean
import com.g07072.gamebox.mvp.contract.ReduceAboutContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import io.reactivex.Observable
import org.json.JSONObject

/**
 * 备注: 降价提醒
 */
class ReduceAboutModel : ReduceAboutContract.Model {
    override fun getReduceList(type: String, page: Int): Observable<JsonBean<ReduceAboutBean>> {
        return Observable.create {
            try {
                val put = JSONObject().apply {
                    put("uid", Constant.mId)
                    put("type", type)
                    // Only the page is sent, as a string such as "1"; unlike the other paged calls
                    // there is no size field, so the request carries no page length.
                    put("page", page.toString())
                }
                val result = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.REDUCE_About, put.toString()))
                val parser = object : ParserUtils<ReduceAboutBean>() {}
                parser.parse(result)?.apply {
                    it.onNext(this)
                }
                it.onComplete()
            } catch (e: Exception) {
                it.onError(e)
                it.onComplete()
            }
        }

    }

    override fun deleteReduce(
        bargainId: String,
        type: String,
        tradeId: String
    ): Observable<JsonBean<NoBean>> {
        return Observable.create {
            try {
                // A reminder is identified by bargainId together with type and tradeId, all sent
                // exactly as given.
                val put = JSONObject().apply {
                    put("bargainId", bargainId)
                    put("uid", Constant.mId)
                    put("type", type)
                    put("tradeId", tradeId)
                }
                val result = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.DELETE_REDUCE, put.toString()))
                val parser = object : ParserUtils<NoBean>() {}
                parser.parse(result)?.apply {
                    it.onNext(this)
                }
                it.onComplete()
            } catch (e: Exception) {
                it.onError(e)
                it.onComplete()
            }
        }
    }
}
