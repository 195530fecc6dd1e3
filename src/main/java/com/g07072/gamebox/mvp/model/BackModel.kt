/*
 * Handles the two feedback calls, which take separate network paths. getBackTypeList sends the
 * type through the Retrofit API chosen by HttpUrl.getMode() and returns that Observable unchanged.
 * commitBackInfo serializes a BackUpBean with Gson and posts it synchronously through
 * CommonUtils.doRequest to FEEDBACK. The reply is then unzipped and parsed, all inside
 * Observable.create, so the work runs on subscription.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.BackBean
import com.g07072.gamebox.bean.BackUpBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.BackContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.ParserUtils
import com.g07072.gamebox.util.net.RetrofitFactory
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import java.util.ArrayList
import java.util.TreeMap

class BackModel : BackContract.Model {
    override fun getBackTypeList(type : String): Observable<JsonBean<BackBean>> {
        val map = TreeMap<String, String>()
        map["type"] = type
        // Errors and threading for this call come from the Retrofit Observable itself, since no
        // wrapping is added here.
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getBackType(map)
    }

    override fun commitBackInfo(title: String, content: String, imges: ArrayList<String>)
            : Observable<JsonBean<NoBean>> {
        return Observable.create(ObservableOnSubscribe<JsonBean<NoBean>> { e ->
            try {
                val bean = BackUpBean().apply {
                    this.content = content
                    image = imges
                    this.title = title
                }
                // The Gson-serialized BackUpBean with title, content and image list is sent as the
                // request body.
                val json = CommonUtils.doRequest(HttpUrl.FEEDBACK, Gson().toJson(bean))
                val bean1: JsonBean<NoBean>? = object : ParserUtils<NoBean>() {}
                    .parse(CommonUtils.unzip(json))
                // Emits only when parsing returns a non-null bean; otherwise the stream completes
                // empty.
                bean1?.let {
                    e.onNext(bean1)
                }
                e.onComplete()
            } catch (e1 : Exception) {
                e.onError(e1)
                e.onComplete()
            }
        })
    }
}
