/*
 * Supplies the trade-detail screen's model calls as RxJava Observables. Four of them wrap a
 * blocking request in Observable.create. Each builds a JSON body, posts it with
 * CommonUtils.doRequest, passes the reply through CommonUtils.unzip and parses it with an
 * anonymous ParserUtils subclass for the target bean. The other three put their fields into a
 * TreeMap and return the Observable from the Retrofit API selected by HttpUrl.getMode(). Every
 * call except getMinSellMoney sends the current user id from Constant.mId. No request is sent
 * until a caller subscribes, and no state is kept between calls.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.BeanNo
import com.g07072.gamebox.bean.GameChatBean
import com.g07072.gamebox.bean.JoinChatBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.MinBean
import com.g07072.gamebox.bean.SmallVideoChatBean
import com.g07072.gamebox.bean.TradeDetailBean
import com.g07072.gamebox.domain.ABCResult
import com.g07072.gamebox.mvp.contract.TradeDetailContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import com.g07072.gamebox.util.net.RetrofitFactory
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.json.JSONObject
import java.util.TreeMap

class TradeDetailModel : TradeDetailContract.Model {
    override fun getTradeDetail(tradeId: String): Observable<JsonBean<TradeDetailBean>> {
        // The subscribe body runs on whichever thread subscribes, so the blocking doRequest call
        // happens there. Constant.mId is read at subscription time, not when getTradeDetail is
        // called.
        return Observable.create(object : ObservableOnSubscribe<JsonBean<TradeDetailBean>> {
            @Throws(Exception::class)
            override fun subscribe(e: ObservableEmitter<JsonBean<TradeDetailBean>>) {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("uid", Constant.mId)
                    jsonObject.put("tradeId", tradeId)
                    val str = CommonUtils.doRequest(HttpUrl.TRADE_DETAILS, jsonObject.toString())
                    val results = CommonUtils.unzip(str)
                    // If parse returns null, nothing is emitted and subscribers see only
                    // completion, so callers must not count on exactly one item.
                    val result = object : ParserUtils<TradeDetailBean>() {}.parse(results)
                    result?.let { e.onNext(it) }
                    e.onComplete()
                } catch (e1: Exception) {
                    // Any exception raised while building the body, sending the request, unzipping
                    // or parsing reaches subscribers through onError.
                    e.onError(e1)
                    e.onComplete()
                }

            }
        })
    }

    override fun getChatRecord(gid: String): Observable<JsonBean<GameChatBean>> {
        return Observable.create(object : ObservableOnSubscribe<JsonBean<GameChatBean>> {
            @Throws(Exception::class)
            override fun subscribe(e: ObservableEmitter<JsonBean<GameChatBean>>) {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("uid", Constant.mId)
                    jsonObject.put("gid", gid)
                    val str = CommonUtils.doRequest(HttpUrl.GAME_CHAT_RECORD, jsonObject.toString())
                    val results = CommonUtils.unzip(str)
                    // This follows the same request, unzip and parse sequence as getTradeDetail,
                    // but it is keyed by gid against GAME_CHAT_RECORD and parsed as GameChatBean.
                    val result = object : ParserUtils<GameChatBean>() {}.parse(results)
                    result?.let { e.onNext(it) }
                    e.onComplete()
                } catch (e1: Exception) {
                    e.onError(e1)
                    e.onComplete()
                }

            }
        })
    }

    override fun getShareChatGroup(gid: String): Observable<JsonBean<SmallVideoChatBean>> {

        return Observable.create(object : ObservableOnSubscribe<JsonBean<SmallVideoChatBean>> {
            @Throws(Exception::class)
            override fun subscribe(e: ObservableEmitter<JsonBean<SmallVideoChatBean>>) {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("uid", Constant.mId)
                    jsonObject.put("gid", gid)
                    val str = CommonUtils.doRequest(HttpUrl.SMALL_VIDEO_CHAT_LIST, jsonObject.toString())
                    val results = CommonUtils.unzip(str)
                    // This matches getChatRecord except for the SMALL_VIDEO_CHAT_LIST endpoint and
                    // the SmallVideoChatBean result type.
                    val result = object : ParserUtils<SmallVideoChatBean>() {}.parse(results)
                    result?.let { e.onNext(it) }
                    e.onComplete()
                } catch (e1: Exception) {
                    e.onError(e1)
                    e.onComplete()
                }

            }
        })
    }

    override fun getGroupList(gid: String): Observable<JsonBean<JoinChatBean>> {
        // A TreeMap iterates its keys in sorted order, so the parameters reach getGroupList as gid
        // then uid whatever order they are put in. Constant.mId is read here when the method is
        // called, unlike the Observable.create methods, which read it on subscribe.
        val params: TreeMap<String, String> = TreeMap()
        params["uid"] = Constant.mId
        params["gid"] = gid
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode())
                .getGroupList(params)
    }

    override fun xiaJiaCount(transaction_id: String): Observable<ABCResult> {
        val map: TreeMap<String, String> = TreeMap()
        map["uid"] = Constant.mId
        map["transaction_id"] = transaction_id
        // The Retrofit Observable is returned directly with transaction_id and uid. No unzip or
        // ParserUtils step applies, and the result type is ABCResult rather than a JsonBean.
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).xiaJiaCount(map)
    }

    override fun getMinSellMoney(gid: String, xiaohao: String): Observable<JsonBean<MinBean>> {
        return Observable.create(object : ObservableOnSubscribe<JsonBean<MinBean>> {
            @Throws(Exception::class)
            override fun subscribe(e: ObservableEmitter<JsonBean<MinBean>>) {
                try {
                    val jsonObject = JSONObject()
                    // The body carries only gid and xiaohao; this is the one request in the file
                    // that omits the user id.
                    jsonObject.put("gid", gid)
                    jsonObject.put("xiaohao", xiaohao)
                    val str = CommonUtils.doRequest(HttpUrl.MINSELLEMONEY, jsonObject.toString())
                    val results = CommonUtils.unzip(str)
                    val result = object : ParserUtils<MinBean>() {}.parse(results)
                    result?.let { e.onNext(it) }
                    e.onComplete()
                } catch (e1: Exception) {
                    e.onError(e1)
                    e.onComplete()
                }

            }
        })
    }

    override fun changePrice(prices: String, gathering: String, transaction_id: String): Observable<JsonBean<BeanNo>> {
        // The keys iterate as gathering, prices, transaction_id, uid. prices and gathering are
        // passed on as given strings, with no formatting or checking here.
        val map: TreeMap<String, String> = TreeMap()
        map["uid"] = Constant.mId
        map["prices"] = prices
        map["gathering"] = gathering
        map["transaction_id"] = transaction_id
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).changePrice(map)
    }

}
