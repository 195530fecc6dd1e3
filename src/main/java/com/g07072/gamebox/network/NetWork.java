/*
 * Builds the request parameters for one endpoint per public method and hands them, with the
 * caller's typed callback, to OkHttpClientManager's getAsyn or postAsyn. Each public method sends
 * exactly one request. URLs come from HttpUrl constants or, for the game and news lists, from
 * getMode() plus a path evaluated at call time. Parameters are built in one of two ways: some
 * methods clear and refill a single LinkedHashMap held by the singleton, while others make a fresh
 * map per call. Both kinds keep keys in insertion order, and the instance is created lazily by
 * getInstance.
 */
package com.g07072.gamebox.network;

import com.g07072.gamebox.bean.BeanNo;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.domain.CoinPrizeResult;
import com.g07072.gamebox.domain.CoinWinRecordResult;
import com.g07072.gamebox.domain.AllGameResult;
import com.g07072.gamebox.domain.ArticleDatasResult;
import com.g07072.gamebox.domain.CustomerResult;
import com.g07072.gamebox.domain.DailyTaskListResult;
import com.g07072.gamebox.domain.DealBean;
import com.g07072.gamebox.domain.DealDetail;
import com.g07072.gamebox.domain.DealsellGame;
import com.g07072.gamebox.domain.DealsellXiaohao;
import com.g07072.gamebox.domain.ExchageRecordResult;
import com.g07072.gamebox.domain.ExchangeGameResult;
import com.g07072.gamebox.domain.GameTypeResult;
import com.g07072.gamebox.domain.MessageNewsResult;
import com.g07072.gamebox.domain.MyGift;
import com.g07072.gamebox.domain.NewDownloadBean;
import com.g07072.gamebox.domain.NewServerResult;
import com.g07072.gamebox.domain.NoviceTaskListResult;
import com.g07072.gamebox.domain.SignLogResult;
import com.g07072.gamebox.domain.YzmResult;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.Constant;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NetWork {

    /**
     * Set on the first getInstance call. The private constructor keeps other classes from creating
     * more instances.
     */
    private static NetWork netWork;

    /**
     * Raw map shared by every method that calls getParams. Each of those methods clears it first,
     * so keys from an earlier request, such as 'appid' from getCoinPrize, do not carry into the
     * next. Methods that build a local map leave it untouched.
     */
    private LinkedHashMap params;

    private NetWork() {
    }

    public static NetWork getInstance() {

        if (netWork == null) {
            netWork = new NetWork();
        }

        return netWork;
    }

    /**
     * Creates the map on first use and returns the field itself, so a put followed by getParams()
     * refers to the same entries.
     */
    private Map getParams() {

        if (params == null) {
            params = new LinkedHashMap<String, String>();
        }
        return params;
    }

    /**
     * Adds to the shared map and returns this. Repeating a key overwrites its value but keeps the
     * key's original position in the order.
     */
    private NetWork put(String key, String value) {
        getParams().put(key, value);
        return this;
    }

    /**
     * The clear has to come before the put, because the shared map may still hold another
     * request's keys, for example 'uid' and 'pagecode' from getMygiftUrl.
     */
    public void getCoinPrize(OkHttpClientManager.ResultCallback<CoinPrizeResult> callback) {

        getParams().clear();
        put("appid", Constant.mAppId);
        OkHttpClientManager.getAsyn(HttpUrl.get_coin_prize, callback, getParams());
    }

    /**
     * This is the only request here sent without a parameter map; it uses the two-argument
     * getAsyn.
     */
    public void getCoinWinList(OkHttpClientManager.ResultCallback<CoinWinRecordResult> callback) {
        OkHttpClientManager.getAsyn(HttpUrl.coin_win_list, callback);
    }

    public void requestDownLoadUriNew(String gid, String cpsuser, OkHttpClientManager.ResultCallback<NewDownloadBean> callback) {

        getParams().clear();
        put("gid", gid);
        put("cpsuser", cpsuser);
        OkHttpClientManager.postAsyn(HttpUrl.get_download_url, callback, getParams());
    }


    /**
     * Uses a raw map and a raw callback, so the result type is whatever the caller's callback
     * declares.
     */
    public void requestGameList(String name, OkHttpClientManager.ResultCallback callback) {
        LinkedHashMap map = new LinkedHashMap<String, String>();
        map.put("gamename", name);
        OkHttpClientManager.postAsyn(HttpUrl.SEARCHER_GAME, callback, map);
    }


    /**
     * isMyShopping picks the shopping/ endpoint over the transaction/ one. Both receive the same
     * four fields, with 'type' fixed to 'an'.
     */
    public void requestDealRecord(boolean isMyShopping, String uid, String model, String pagecode, OkHttpClientManager.ResultCallback dealRecord) {
        LinkedHashMap map = new LinkedHashMap<String, String>();
        map.put("type", "an");
        map.put("uid", uid);
        map.put("model", model);
        map.put("pagecode", pagecode);
        if (isMyShopping){
            OkHttpClientManager.postAsyn(HttpUrl.DEAL_TRADE_RECORD, dealRecord, map);
        }else {
            OkHttpClientManager.postAsyn(HttpUrl.DEAL_RECORD, dealRecord, map);
        }

    }

    public void requestDealDetail(boolean isMyShopping, String uid, String transaction_id, OkHttpClientManager.ResultCallback<DealDetail> callback) {
        LinkedHashMap map = new LinkedHashMap<String, String>();
        map.put("uid", uid);
        map.put("transaction_id", transaction_id);
        if (isMyShopping){
            OkHttpClientManager.postAsyn(HttpUrl.DEAL_TRADE_DETAIL, callback, map);
        }else {
            OkHttpClientManager.postAsyn(HttpUrl.DEAL_DETAIL, callback, map);
        }


    }

    public void requestDealsellGame(String uid, OkHttpClientManager.ResultCallback<DealsellGame> callback) {
        LinkedHashMap map = new LinkedHashMap<String, String>();
        map.put("uid", uid);
        OkHttpClientManager.postAsyn(HttpUrl.DEALSELL_GAME, callback, map);

    }

    public void requestDealsellXiaohao(String uid, String gid, String keyword, OkHttpClientManager.ResultCallback<DealsellXiaohao> callback) {
        LinkedHashMap map = new LinkedHashMap<String, String>();
        map.put("gid", gid);
        map.put("uid", uid);
        map.put("username", keyword);
        OkHttpClientManager.postAsyn(HttpUrl.DEALSELL_XIAOHAO, callback, map);
    }

    /**
     * The uid argument goes out under the key 'val', and 'type' is fixed to '6'.
     */
    public void requestDealsellYZM(String uid, OkHttpClientManager.ResultCallback<ABCResult> callback) {
        //获取交易购买时的验证码
        LinkedHashMap map = new LinkedHashMap<String, String>();
        map.put("val", uid);
        map.put("type", "6");
        OkHttpClientManager.postAsyn(HttpUrl.DEALSELL_YZM, callback, map);
    }

    public void requestDealsealOff(boolean isMyshopping,String transaction_id, String uid, OkHttpClientManager.ResultCallback<ABCResult> callback) {
        LinkedHashMap map = new LinkedHashMap<String, String>();
        map.put("uid", uid);
        map.put("transaction_id", transaction_id);
        if (isMyshopping){
            OkHttpClientManager.postAsyn(HttpUrl.DEALSELL_trade_OFF, callback, map);
        }else {
            OkHttpClientManager.postAsyn(HttpUrl.DEALSELL_OFF, callback, map);
        }

    }


    /**
     * The uid is read from Constant.mId at call time. fadingPrice is sent as 'prices' and
     * finalPrice as 'gathering'.
     */
    public void changeTradeMoney(String fadingPrice, String finalPrice, String id, OkHttpClientManager.ResultCallback<JsonBean<BeanNo>> callback) {
        LinkedHashMap map = new LinkedHashMap<String, String>();
        map.put("uid", Constant.mId);
        map.put("prices", fadingPrice);
        map.put("gathering", finalPrice);
        map.put("transaction_id", id);
        OkHttpClientManager.postAsyn(HttpUrl.CHANGE_PRICE, callback, map);
    }


    public void requestYzmUrl(String val, String type, OkHttpClientManager.ResultCallback<YzmResult> callback) {

        getParams().clear();
        put("val", val);
        put("type", type);
        OkHttpClientManager.postAsyn(HttpUrl.yzm_url, callback, getParams());
    }

    /**
     * The int page is sent as text; for example, 2 becomes "2".
     */
    public void getMygiftUrl(String uid, int pagecode, OkHttpClientManager.ResultCallback<MyGift> callback) {
        getParams().clear();
        put("uid", uid);
        put("pagecode", String.valueOf(pagecode));
        OkHttpClientManager.postAsyn(HttpUrl.getMygift, callback, getParams());

    }


    public void getCustomerUrl(String cpsId, OkHttpClientManager.ResultCallback<CustomerResult> callback) {
        getParams().clear();
        put("cpsId", cpsId);

        OkHttpClientManager.postAsyn(HttpUrl.get_customer_url, callback, getParams());

    }


    /**
     * 'appid' is added last, after the caller's uid and page.
     */
    public void getExchageRecordUrl(String uid, int pageCode, OkHttpClientManager.ResultCallback<ExchageRecordResult> callback) {
        getParams().clear();
        put("uid", uid);
        put("pagecode", String.valueOf(pageCode));
        put("appid", Constant.mAppId);

        OkHttpClientManager.postAsyn(HttpUrl.get_exchage_record_url, callback, getParams());
    }

    /**
     * The listings on sale or sold (sell "0" or "1"), newest first or by price (order "0", "1" up,
     * "2" down), of one game when gameName is not empty.
     */
    public void requestDealList(String gameName, String uid, String order, String sell, String pagecode, OkHttpClientManager.ResultCallback<DealBean> callback) {
        OkHttpClientManager.getAsyn(HttpUrl.DEAL_LIST, callback, dealListParams(gameName, uid, order, sell, pagecode));
    }

    /**
     * The same list for the material trade (the "shopping/" endpoint).
     */
    public void requestTradeDealList(String gameName, String uid, String order, String sell, String pagecode, OkHttpClientManager.ResultCallback<DealBean> callback) {
        OkHttpClientManager.getAsyn(HttpUrl.DEAL_TRADE_LIST, callback, dealListParams(gameName, uid, order, sell, pagecode));
    }

    /**
     * Shared by both list requests, so they send identical keys in the same order: type 'an',
     * gamename, uid, order, sell, pagecode.
     */
    private Map<String, String> dealListParams(String gameName, String uid, String order, String sell, String pagecode) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("type", "an");
        map.put("gamename", gameName);
        map.put("uid", uid);
        map.put("order", order);
        map.put("sell", sell);
        map.put("pagecode", pagecode);
        return map;
    }

    /**
     * Here 'type' carries the edition argument and 'cpsId' the agent id. The URL is built from
     * getMode() when the method runs, so it follows isDebug as it stands at that moment.
     */
    public void getGameType(String edition, OkHttpClientManager.ResultCallback<GameTypeResult> callback) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("type", edition);
        map.put("cpsId", APPUtil.getAgentId());
        OkHttpClientManager.getAsyn(HttpUrl.getMode() + "game/gamestypes", callback, map);
    }

    /**
     * Here 'type' carries the agent id and 'edition' the edition, unlike getGameType, where 'type'
     * is the edition.
     */
    public void requestAllGameMessage(String edition, int pagecode, String imei, String gameType, OkHttpClientManager.ResultCallback<AllGameResult> callback) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("pagecode", String.valueOf(pagecode));
        map.put("imei", imei);
        map.put("type", APPUtil.getAgentId());
        map.put("edition", edition);
        map.put("gametype", gameType);
        OkHttpClientManager.getAsyn(HttpUrl.getMode() + "game/allTypeGame", callback, map);
    }

    public void requestSearchUrl(String name, OkHttpClientManager.ResultCallback<List<AllGameResult.ListsBean>> callback) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("val", name);
        OkHttpClientManager.getAsyn(HttpUrl.getMode() + "game/toSearch", callback, map);
    }

    /**
     * The ranking of one edition: pktype picks the list, pages as in requestAllGameMessage.
     */
    public void requestRankGameUrl(String edition, String pktype, String imei, int pagecode, OkHttpClientManager.ResultCallback<AllGameResult> callback) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("pagecode", String.valueOf(pagecode));
        map.put("imei", imei);
        map.put("type", APPUtil.getAgentId());
        map.put("edition", edition);
        map.put("gametype", pktype);
        OkHttpClientManager.getAsyn(HttpUrl.getMode() + "game/allTypeGame", callback, map);
    }

    /**
     * News of one type (typeid) one page at a time.
     */
    public void getArticleDatas(String typeid, String pagecode, OkHttpClientManager.ResultCallback<ArticleDatasResult> callback) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("typeid", typeid);
        map.put("pagecode", pagecode);
        map.put("uid", Constant.mId);
        OkHttpClientManager.getAsyn(HttpUrl.getMode() + "homev1/information", callback, map);
    }

    /**
     * Same endpoint and keys as getArticleDatas, but the ids arrive as ints and are converted; for
     * example, typeid 3 becomes "3".
     */
    public void getGameMessageUrl(int typeid, int pagecode, OkHttpClientManager.ResultCallback<MessageNewsResult> callback) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("typeid", String.valueOf(typeid));
        map.put("pagecode", String.valueOf(pagecode));
        map.put("uid", Constant.mId);
        OkHttpClientManager.getAsyn(HttpUrl.getMode() + "homev1/information", callback, map);
    }

    /**
     * Apart from gid, every value comes from shared state (APPUtil and Constant) read at call
     * time, so these must be set before this is called.
     */
    public void requestGameDetailServerUrl(String gid, OkHttpClientManager.ResultCallback<List<NewServerResult>> callback) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("gid", gid);
        map.put("cpsid", APPUtil.getAgentId());
        map.put("type", Constant.mPhoneType);
        map.put("imei", Constant.mImei);
        map.put("uid", Constant.mId);
        OkHttpClientManager.getAsyn(HttpUrl.getMode() + "game/detailserver", callback, map);
    }

    /**
     * Sends only the user id from Constant.mId, through the shared map.
     */
    public void requestNoviceTaskList(OkHttpClientManager.ResultCallback<NoviceTaskListResult> callback) {
        getParams().clear();
        put("uid", Constant.mId);
        OkHttpClientManager.postAsyn(HttpUrl.TASK_NOVICE, callback, getParams());
    }

    /**
     * Same shape as requestNoviceTaskList, but posted to TASK_DAILY.
     */
    public void requestDailyTaskList(OkHttpClientManager.ResultCallback<DailyTaskListResult> callback) {
        getParams().clear();
        put("uid", Constant.mId);
        OkHttpClientManager.postAsyn(HttpUrl.TASK_DAILY, callback, getParams());
    }

    /**
     * Through the shared map, with only 'appid'.
     */
    public void getexchangeGameUrl(OkHttpClientManager.ResultCallback<ExchangeGameResult> callback) {
        getParams().clear();
        put("appid", Constant.mAppId);
        OkHttpClientManager.postAsyn(HttpUrl.EXCHANGE_GAME, callback, getParams());
    }

    /**
     * Through the shared map, with the uid passed in by the caller.
     */
    public void getSignLogUrl(String uid, OkHttpClientManager.ResultCallback<SignLogResult> callback) {
        getParams().clear();
        put("uid", uid);
        OkHttpClientManager.postAsyn(HttpUrl.SIGN_LOG, callback, getParams());
    }
}
