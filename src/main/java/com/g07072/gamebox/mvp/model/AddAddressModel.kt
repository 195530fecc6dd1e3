/*
 * Sends an edit of one stored address for the current user and reports the server's reply as an
 * Observable. The JSON body is built from the parameters plus Constant.mId, posted synchronously
 * with CommonUtils.doRequest to EDIT_ADDRESS, then unzipped and parsed into a JsonBean<NoBean>.
 * None of this runs when editAddress is called; the whole block runs on each subscription, on the
 * subscriber's thread.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.AddAddressContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import org.json.JSONObject

class AddAddressModel : AddAddressContract.Model {
    override fun editAddress(
        addressId: String,
        mobile: String,
        realname: String,
        province: String,
        city: String,
        county: String,
        address: String,
        default: Int
    ): Observable<JsonBean<NoBean>> {
        return Observable.create(ObservableOnSubscribe<JsonBean<NoBean>> { e ->
            val jsonObject = JSONObject()
            try {
                jsonObject.put("uid", Constant.mId)
                jsonObject.put("addressId", addressId)
                jsonObject.put("mobile", mobile)
                jsonObject.put("realname", realname)
                jsonObject.put("province", province)
                jsonObject.put("city", city)
                jsonObject.put("county", county)
                jsonObject.put("address", address)
                // The Int flag is sent as text; for example, 1 becomes "1".
                jsonObject.put("default", default.toString())
                val json = CommonUtils.doRequest(HttpUrl.EDIT_ADDRESS, jsonObject.toString())
                val bean: JsonBean<NoBean>? = object :
                    ParserUtils<NoBean>() {}.parse(
                    CommonUtils.unzip(json)
                )
                // If parsing yields null, nothing is emitted, and the subscriber sees completion
                // with no item.
                bean?.let { e.onNext(it) }
                e.onComplete()
            } catch (e1: Exception) {
                e.onError(e1)
                e.onComplete()
            }
        })
    }
}
