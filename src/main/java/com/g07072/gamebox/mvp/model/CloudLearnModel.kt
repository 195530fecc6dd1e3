/*
 * Fetches the learning list through the shared Retrofit API for the current HttpUrl mode,
 * returning its Observable, with an empty sorted parameter map.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.CloudLearnBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.mvp.contract.CloudLearnContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.net.RetrofitFactory
import io.reactivex.Observable
import java.util.TreeMap

class CloudLearnModel : CloudLearnContract.Model {
    override fun getLearnList(): Observable<JsonBean<CloudLearnBean>> {
        val map = TreeMap<String, String>()
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getLearnList(map)
    }
}
