/*
 * Creates a group by sending its name, image, introduction and the current user id as one deferred
 * JSON request. The unzipped reply is parsed into a GroupCreateBean. A null result completes with
 * no item, and any exception is routed to onError.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.GroupCreateBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.mvp.contract.GroupCreatContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import org.json.JSONObject

class GroupCreatModel : GroupCreatContract.Model {
    override fun groupCreate(name:String,image:String,introduction:String) : Observable<JsonBean<GroupCreateBean>> {
       return  Observable.create(ObservableOnSubscribe<JsonBean<GroupCreateBean>> {
            try {
                val params = JSONObject()
                params.put("image", image)
                params.put("name", name)
                params.put("introduction", introduction)
                // The creator is Constant.mId as it stands at subscription time, so it must be set
                // before the subscriber attaches.
                params.put("uid", Constant.mId)
                val result = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.GROUP_CREATE, params.toString()))
                // The unzipped reply is passed to the parser as is, with no null or JSON-object
                // check before parsing.
                val bean = object : ParserUtils<GroupCreateBean>() {}.parse(result)
                // Without a parsed bean the subscriber gets completion only, and no creation
                // result.
                if (bean != null) {
                    it.onNext(bean)
                }
                it.onComplete()
            } catch (e1: java.lang.Exception) {
                it.onError(e1)
                it.onComplete()
            }
        })

    }
}
