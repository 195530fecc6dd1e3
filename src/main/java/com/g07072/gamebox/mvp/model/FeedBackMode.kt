/*
 * Requests the feedback count through the Retrofit API chosen by HttpUrl.getMode() and returns
 * that call's Observable unchanged.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.FeedBackBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.mvp.contract.FeedBackContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.net.RetrofitFactory
import io.reactivex.Observable
import java.util.TreeMap

class FeedBackMode: FeedBackContract.Model {
    override fun getFeedBackNum(): Observable<JsonBean<FeedBackBean>> {
        // The parameter map stays empty, so the request adds no parameters of its own.
        val request= TreeMap<String,String>()
        val observable=RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getFeedBackNum(request)
        return observable
    }
}
