/*
 * Wraps the shop exchange endpoints as RxJava streams: a balance detail looked up by user name,
 * the full game list, the coin balance, and conversion between coin and djq in both directions.
 * Four of the five methods share one pattern inside Observable.create. They build a JSON body,
 * post it with CommonUtils.doRequest, unzip the reply and parse it into a JsonBean. getAllGameList
 * instead returns the Retrofit API's own Observable. Each create-based stream runs its request
 * only when subscribed, and emits at most one value before it completes or errors.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.CoinBean
import com.g07072.gamebox.bean.DjqYuEBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.SearchGameBean
import com.g07072.gamebox.mvp.contract.ShopExchangeContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import com.g07072.gamebox.util.net.RetrofitFactory
import io.reactivex.Observable
import org.json.JSONObject
import java.util.TreeMap

class ShopExchangeModel : ShopExchangeContract.Model {

    /**
     * Constant.mUserName is read inside the lambda, so the value sent is the one current at
     * subscription time, not when this method was called.
     */
    override fun getDjqGameList(): Observable<JsonBean<DjqYuEBean>> {
        return Observable.create { e ->
            try {
                val jo = JSONObject()
                jo.put("username", Constant.mUserName)
                val params =
                    CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.DAIJINQUAN_YUE_DETAIL, jo.toString()))
                // The empty anonymous subclass records DjqYuEBean as the type argument in its
                // superclass signature, where reflection can read it.
                val msg = object : ParserUtils<DjqYuEBean>() {}.parse(params)
                // A null parse result emits nothing, so subscribers see only onComplete and must
                // handle an empty stream.
                if (msg != null) {
                    e.onNext(msg)
                }
                e.onComplete()
            } catch (t: Exception) {
                e.onError(t)
                // The emitter ignores this onComplete once onError has ended the stream, so
                // subscribers get the error alone.
                e.onComplete()
            }
        }
    }

    override fun getAllGameList(): Observable<JsonBean<SearchGameBean>> {
        // The map is left empty, so the game list is requested with no parameters.
        val map = TreeMap<String, String>()
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getGameList(map)
    }

    /**
     * Sends only the current Constant.mId as uid, read when subscribed, and emits the parsed
     * CoinBean.
     */
    override fun getCoinMoney(): Observable<JsonBean<CoinBean>> {
        return Observable.create { e ->
            try {
                val jo = JSONObject()
                jo.put("uid", Constant.mId)
                val params =
                    CommonUtils.unzip(
                        CommonUtils.doRequest(
                            HttpUrl.COIN_MONEY,
                            jo.toString()
                        )
                    )
                val msg = object : ParserUtils<CoinBean>() {}.parse(params)
                if (msg != null) {
                    e.onNext(msg)
                }
                e.onComplete()
            } catch (t: Exception) {
                e.onError(t)
                e.onComplete()
            }
        }
    }

    /**
     * money and gid are posted as given, with no checks here; money "10" and gid "5" give a body
     * of uid plus "money":"10" and "gid":"5".
     */
    override fun coinExchangeDjq(money: String, gid: String): Observable<JsonBean<NoBean>> {
        return Observable.create { e ->
            try {
                val jo = JSONObject()
                jo.put("uid", Constant.mId)
                jo.put("money", money)
                jo.put("gid", gid)
                val params =
                    CommonUtils.unzip(
                        CommonUtils.doRequest(
                            HttpUrl.COIN_EXCHANGE_DJQ,
                            jo.toString()
                        )
                    )
                val msg = object : ParserUtils<NoBean>() {}.parse(params)
                if (msg != null) {
                    e.onNext(msg)
                }
                e.onComplete()
            } catch (t: Exception) {
                e.onError(t)
                e.onComplete()
            }
        }
    }

    /**
     * Builds the same body as coinExchangeDjq, and only the endpoint DJQ_EXCHANGE_COIN differs, so
     * the direction of the exchange is chosen by the URL.
     */
    override fun djqExchangeCoin(money: String, gid: String): Observable<JsonBean<NoBean>> {
        return Observable.create { e ->
            try {
                val jo = JSONObject()
                jo.put("uid", Constant.mId)
                jo.put("money", money)
                jo.put("gid", gid)
                val params =
                    CommonUtils.unzip(
                        CommonUtils.doRequest(
                            HttpUrl.DJQ_EXCHANGE_COIN,
                            jo.toString()
                        )
                    )
                val msg = object : ParserUtils<NoBean>() {}.parse(params)
                if (msg != null) {
                    e.onNext(msg)
                }
                e.onComplete()
            } catch (t: Exception) {
                e.onError(t)
                e.onComplete()
            }
        }
    }

}
