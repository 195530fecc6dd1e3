/*
 * Reads the current user's platform-coin balance, keyed by Constant.mUserName rather than a uid.
 * The reply is unzipped, checked as JSON and mapped straight into CheckPtbResult with Gson,
 * without the JsonBean wrapper the other models use.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.domain.CheckPtbResult
import com.g07072.gamebox.mvp.contract.RemainMoneyContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.google.gson.Gson
import io.reactivex.Observable
import org.json.JSONObject

/**
 * 备注: 获取平台币个数
 */
class RemainMoneyModel : RemainMoneyContract.Model {
    override fun getCoinInfo(): Observable<CheckPtbResult> {
        return Observable.create {
            try {
                // Stays null when the reply is null, in which case the stream completes with no
                // value.
                var result: CheckPtbResult? = null
                val put = JSONObject().apply {
                    put("username", Constant.mUserName)
                }
                val info =
                    CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.get_getptb_url, put.toString()))
                info?.apply {
                    // Building a JSONObject first makes malformed text throw into the catch before
                    // Gson sees it.
                    JSONObject(this).apply {
                        result = Gson().fromJson(
                            this.toString(),
                            CheckPtbResult::class.java
                        )
                    }
                }
                result?.apply {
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
