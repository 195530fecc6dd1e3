/*
 * Offers a game-name search through the Retrofit API and a group–game binding request built by
 * hand. Search results come from the Retrofit-generated Observable, while binding uses the same
 * deferred JSON request and parse path as GroupBindGameModel.bindGame.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.domain.AllGameResult
import com.g07072.gamebox.mvp.contract.GroupBindSearchContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import com.g07072.gamebox.util.net.RetrofitFactory
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import org.json.JSONObject
import java.util.TreeMap

class GroupBindSearchModel : GroupBindSearchContract.Model {

    override fun searchGameList(gameName: String): Observable<List<AllGameResult.ListsBean>> {
        // A single "val" entry carries the search text; the TreeMap keeps its keys sorted.
        val map = TreeMap<String, String>()
        map.put("val", gameName)
        // The Observable comes straight from the Retrofit interface, so its threading and error
        // behaviour are those of that API, not of a create block.
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode())
            .searchGameList(map)
    }


    /**
     * Same body, endpoint and outcomes as GroupBindGameModel.bindGame: a null reply or null parse
     * completes with no item, and bad JSON goes to onError.
     */
    override fun bindGame(groupId: String?, gid: String?): Observable<JsonBean<NoBean>> {
        return Observable.create { e: ObservableEmitter<JsonBean<NoBean>> ->
            try {
                var bean: JsonBean<NoBean>? = null
                val params = JSONObject()
                // The user id is taken from Constant.mId when subscribed; null groupId or gid
                // drops that key from the body.
                params.put("userId", Constant.mId)
                params.put("groupId", groupId)
                params.put("gid", gid)
                val result = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.UPDATEGROUP, params.toString()))
                if (result != null) {
                    val resultObject = JSONObject(result)
                    bean = object : ParserUtils<NoBean>() {}.parse(resultObject.toString())
                }
                if (bean != null) {
                    e.onNext(bean)
                }
                e.onComplete()
            } catch (e1: java.lang.Exception) {
                e.onError(e1)
                e.onComplete()
            }
        }
    }
}
