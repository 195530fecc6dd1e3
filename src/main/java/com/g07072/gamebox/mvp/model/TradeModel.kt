/*
 * Provides the trade list and trade-record deletion calls as RxJava Observables, each built with
 * Observable.create around a blocking request. Every method builds a JSON body that includes
 * Constant.mId, posts it with CommonUtils.doRequest to an HttpUrl endpoint and passes the reply
 * through CommonUtils.unzip. The two list calls parse the reply into JsonBean<TradeBean> through
 * ParserUtils, while deleteRecord reads code and msg itself. Work starts only on subscription and
 * runs on the subscribing thread.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.TradeBean
import com.g07072.gamebox.mvp.contract.TradeContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.json.JSONObject

class TradeModel : TradeContract.Model {
    override fun getTradeList(gid: String?, order: String?, page: Int, server: String, type: String): Observable<JsonBean<TradeBean>> {
        return Observable.create(object : ObservableOnSubscribe<JsonBean<TradeBean>> {
            @Throws(Exception::class)
            override fun subscribe(e: ObservableEmitter<JsonBean<TradeBean>>) {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("uid", Constant.mId)
                    // gid and order are nullable, and JSONObject.put with a null value removes the
                    // key, so a null gid or order is left out of the body rather than sent as
                    // null.
                    jsonObject.put("gid", gid)
                    jsonObject.put("order", order)
                    // page is sent as a string, so page 3 becomes "3" in the body.
                    jsonObject.put("page", page.toString() + "")
                    jsonObject.put("server", server)
                    jsonObject.put("type", type)
                    val str = CommonUtils.doRequest(HttpUrl.TRADE_LIST, jsonObject.toString())
                    val results = CommonUtils.unzip(str)
                    val result = object : ParserUtils<TradeBean>() {}.parse(results)
                    // A null parse result emits no item, so the subscriber receives completion
                    // without a page of trades.
                    result?.let { e.onNext(it) }
                    e.onComplete()
                } catch (e1: Exception) {
                    e.onError(e1)
                    e.onComplete()
                }

            }
        })
    }

    override fun getMyTradeList(type: String, page: Int): Observable<JsonBean<TradeBean>> {
        return Observable.create(object : ObservableOnSubscribe<JsonBean<TradeBean>> {
            @Throws(Exception::class)
            override fun subscribe(e: ObservableEmitter<JsonBean<TradeBean>>) {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("uid", Constant.mId)
                    // This uses the same TradeBean parsing as getTradeList but sends only the user
                    // id, page and type, against MY_TRADE_LIST.
                    jsonObject.put("page", page.toString() + "")
                    jsonObject.put("type", type)
                    val str = CommonUtils.doRequest(HttpUrl.MY_TRADE_LIST, jsonObject.toString())
                    val results = CommonUtils.unzip(str)
                    val result = object : ParserUtils<TradeBean>() {}.parse(results)
                    result?.let { e.onNext(it) }
                    e.onComplete()
                } catch (e1: Exception) {
                    e.onError(e1)
                    e.onComplete()
                }

            }
        })
    }

    override fun deleteRecord(tid: String, type: String): Observable<JsonBean<NoBean>> {
        return Observable.create(object : ObservableOnSubscribe<JsonBean<NoBean>> {
            @Throws(Exception::class)
            override fun subscribe(e: ObservableEmitter<JsonBean<NoBean>>) {
                // jsonBean is emitted even when unzip returns null, in which case its code and msg
                // are left unset.
                val jsonBean = JsonBean<NoBean>()
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("tid", tid)
                    jsonObject.put("uid", Constant.mId)
                    jsonObject.put("type", type)
                    val str = CommonUtils.doRequest(HttpUrl.DELETE_TRADE_RECORD, jsonObject.toString())
                    val results = CommonUtils.unzip(str)
                    if (results != null) {
                        val result = JSONObject(results)
                        // getInt and getString throw JSONException when code or msg is missing or
                        // code cannot be read as an int. The catch block turns that into onError,
                        // so no jsonBean is emitted in that case.
                        val code = result.getInt("code")
                        val msg = result.getString("msg")
                        jsonBean.msg = msg
                        jsonBean.code = code
                    }
                    // A successful reply yields exactly one item; callers must check code, because
                    // a server-side failure still arrives through onNext.
                    e.onNext(jsonBean)
                    e.onComplete()
                } catch (e1: Exception) {
                    e.onError(e1)
                    e.onComplete()
                }

            }
        })
    }

}
