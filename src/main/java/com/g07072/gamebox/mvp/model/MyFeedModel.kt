/*
 * Fetches and deletes the current user's feedback entries, each call wrapped in Observable.create
 * so the blocking request runs only on subscription. Both methods build a request body, send it
 * with doRequest to a fixed endpoint, pass the reply through unzip and parse it into a JsonBean.
 * They then emit it once and complete, and any exception reaches the subscriber as onError.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.FeedBackDeleteBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.MyFeedBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.MyFeedContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import com.google.gson.Gson
import io.reactivex.Observable
import org.json.JSONObject

/**
 * 备注: 意见反馈
 */
class MyFeedModel : MyFeedContract.Model {
    override fun getMyFeedList(page: Int, size: Int): Observable<JsonBean<MyFeedBean>> {
        return Observable.create {
            try {
                val put = JSONObject().apply {
                    // Page and size go out as JSON strings, so page 2 is sent as "2", not a
                    // number.
                    put("page", page.toString())
                    put("size", size.toString())
                    put("uid", Constant.mId)
                }
                val result = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.MY_FEEDBACK, put.toString()))
                val parser = object : ParserUtils<MyFeedBean>() {}
                // When parse returns null nothing is emitted and the stream just completes, so
                // subscribers must cope with no value.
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

    override fun deleteMyFeed(tid: ArrayList<String>): Observable<JsonBean<NoBean>> {
        return Observable.create {
            try {
                // All ids go in one request, serialized by Gson from the bean instead of a
                // hand-built JSONObject.
                val data = FeedBackDeleteBean().apply {
                    this.tid = tid
                }
                val result = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.DELETE_MY_FEEDBACK, Gson().toJson(data)))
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
