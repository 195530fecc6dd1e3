/*
 * Fetches one page of MyGroupBean data for Constant.mId as a cold Observable. The caller supplies
 * the page number, and the page size is fixed.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.MyGroupBean
import com.g07072.gamebox.mvp.contract.MyCreateGroupContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import io.reactivex.Observable
import org.json.JSONObject

class MyCreateGroupModel : MyCreateGroupContract.Model {

    override fun getCreateGroup(page: Int): Observable<JsonBean<MyGroupBean>> {
        return Observable.create { e ->
            try {
                val params = JSONObject()
                params.put("uid", Constant.mId)
                // Page and size are sent as strings, so page 2 sends "page":"2" with "size":"10",
                // and changing the page size means editing the literal below.
                params.put("page", page.toString())
                params.put("size", "10")
                var response = CommonUtils.doRequest(HttpUrl.CREATE_GROUP, params.toString())
                response = CommonUtils.unzip(response)
                val bean = object : ParserUtils<MyGroupBean>() {}.parse(response)
                // A null parse completes the stream empty, with no page emitted.
                if (bean != null) e.onNext(bean)
                e.onComplete()
            } catch (exception: Exception) {
                e.onError(exception)
                e.onComplete()
            }
        }
    }
}
