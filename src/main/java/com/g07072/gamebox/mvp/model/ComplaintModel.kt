/*
 * Supplies the complaint screen with its list of feedback types and submits a filled-in complaint.
 * The type list comes straight from the Retrofit API chosen by HttpUrl.getMode(). The submission
 * is a cold Observable that serializes a CompaintUpBean with Gson, sends it through
 * CommonUtils.doRequest and CommonUtils.unzip, and emits the parsed JsonBean once.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.BackBean
import com.g07072.gamebox.bean.CompaintUpBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.ComplaintContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.ParserUtils
import com.g07072.gamebox.util.net.RetrofitFactory
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import java.util.ArrayList
import java.util.TreeMap

class ComplaintModel:ComplaintContract.Model {
    override fun getBackTypeList(type: String): Observable<JsonBean<BackBean>> {
        // TreeMap keeps the request parameters ordered by key; here it holds only type.
        val request= TreeMap<String,String>()
        request["type"] = type
        val observable=RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getBackType(request)
        return observable
    }

    override fun commitBackInfo(type: String,objectStr:String,obj_contact:String,call:String,call_contact:String,content:String,imges: ArrayList<String>): Observable<JsonBean<NoBean>> {
       return Observable.create( ObservableOnSubscribe<JsonBean<NoBean>> { e ->
            try {
                val mBackBeans=CompaintUpBean()
                mBackBeans.type = type
                mBackBeans.object_str = objectStr
                mBackBeans.obj_contact = obj_contact
                mBackBeans.call = call
                mBackBeans.call_contact = call_contact
                mBackBeans.content = content
                mBackBeans.image = imges

                // Gson names JSON keys after the bean's fields, so keys such as object_str and
                // obj_contact come out as written unless the bean declares otherwise.
                val result = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.COMPLAINT,Gson().toJson(mBackBeans)))
                val bean = object : ParserUtils<NoBean>() {

                }.parse(result)
                // A null parse result ends the stream with completion and no item.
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
