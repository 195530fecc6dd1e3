/*
 * Supplies the lottery screen's data as RxJava Observables, using two request styles. The single
 * draw, ten draws, remaining-count and redeem calls wrap a blocking CommonUtils.doRequest in
 * Observable.create. Each builds a JSON body, posts it, unzips the reply, maps it with Gson and
 * emits at most one value, so the network work runs only when a caller subscribes, and again on
 * every subscription. The win list and invite-share calls instead hand a sorted parameter map to
 * the Retrofit API and return its Observable directly.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.ShareGetBean;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.domain.CoinLuck10Result;
import com.g07072.gamebox.domain.CoinLuckResult;
import com.g07072.gamebox.domain.CoinWinRecordResult;
import com.g07072.gamebox.mvp.contract.LuckDrawContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.TreeMap;

import org.json.JSONObject;

public class LuckDrawModel implements LuckDrawContract.Model{
    @Override
    public Observable<CoinLuckResult> luckDraw() {

        // Nothing below runs until subscription. Constant.mUserName is read then, not when
        // luckDraw is called, so a login or logout in between changes what is sent.
        Observable<CoinLuckResult> observable = Observable.create(e -> {

            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("username", Constant.mUserName);
                jSONObject.put("imei", CommonUtils.getImei());
                String s = CommonUtils.doRequest(HttpUrl.coin_luck_draw, jSONObject.toString());
                String json = CommonUtils.unzip(s);
                CoinLuckResult result = null;
                // A null unzip result leaves result null, so the stream completes with no item
                // rather than failing; subscribers must treat an empty completion as "no draw
                // outcome".
                if(null != json){
                    // Parsing into a JSONObject first means a reply that is not a JSON object
                    // throws JSONException here and reaches onError before Gson sees it.
                    JSONObject json2 = new JSONObject(json);
                    Gson gson = new Gson();
                    result = gson.fromJson(json2.toString(),CoinLuckResult.class);
                }
                if (null != result) {
                    e.onNext(result);
                }

                e.onComplete();
            } catch (Exception exception) {
                // Any exception from building the body, the request, unzip or parsing is delivered
                // to the subscriber as an error instead of escaping the emitter.
                e.onError(exception);
                e.onComplete();
            }

        });
        return observable;
    }

    @Override
    public Observable<ABCResult> getLuckDrawNumber() {
        // Same pipeline as luckDraw, but only the username is sent, with no imei.
        Observable<ABCResult> observable = Observable.create(e -> {

            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("username", Constant.mUserName);
                String s = CommonUtils.doRequest(HttpUrl.get_surplus_number, jSONObject.toString());
                String json = CommonUtils.unzip(s);
                ABCResult result = null;
                if(null != json){
                    JSONObject json2 = new JSONObject(json);
                    Gson gson = new Gson();
                    result = gson.fromJson(json2.toString(),ABCResult.class);
                }
                if (null != result) {
                    e.onNext(result);
                }

                e.onComplete();
            } catch (Exception exception) {
                e.onError(exception);
                e.onComplete();
            }

        });
        return observable;
    }

    @Override
    public Observable<CoinWinRecordResult> getWinList() {
        // TreeMap keeps parameters in key order. The map is built when getWinList is called, so
        // the agent id is fixed at that moment rather than at subscription.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("cpsId", APPUtil.getAgentId());
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getWinList(map);
    }

    @Override
    public Observable<CoinLuck10Result>  luckDrawTenth() {
        // Identical to luckDraw except for the endpoint and the result type, CoinLuck10Result.
        Observable<CoinLuck10Result> observable = Observable.create(e -> {

            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("username", Constant.mUserName);
                jSONObject.put("imei", CommonUtils.getImei());
                String s = CommonUtils.doRequest(HttpUrl.coin_luck_draw10, jSONObject.toString());
                String json = CommonUtils.unzip(s);
                CoinLuck10Result result = null;
                if(null != json){
                    JSONObject json2 = new JSONObject(json);
                    Gson gson = new Gson();
                    result = gson.fromJson(json2.toString(),CoinLuck10Result.class);
                }
                if (null != result) {
                    e.onNext(result);
                }

                e.onComplete();
            } catch (Exception exception) {
                e.onError(exception);
                e.onComplete();
            }

        });
        return observable;
    }

    @Override
    public Observable<JsonBean<NoBean>> duiHuanLuckDraw(String id, String gid) {
        // Posts the username, the record id under the key lottery_id, and gid, then emits the
        // parsed JsonBean if there is one.
        Observable<JsonBean<NoBean>> observable = Observable.create(e -> {

            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("username", Constant.mUserName);
                jSONObject.put("lottery_id", id);
                jSONObject.put("gid", gid);
                String s = CommonUtils.doRequest(HttpUrl.DUI_HUAN_LUCK_DRAW, jSONObject.toString());
                String json = CommonUtils.unzip(s);
                JsonBean result = null;
                if(null != json){
                    JSONObject json2 = new JSONObject(json);
                    Gson gson = new Gson();
                    result = gson.fromJson(json2.toString(),JsonBean.class);
                }
                if (null != result) {
                    e.onNext(result);
                }

                e.onComplete();
            } catch (Exception exception) {
                e.onError(exception);
                e.onComplete();
            }

        });
        return observable;
    }

    @Override
    public Observable<JsonBean<ShareGetBean>> getInviteShare(){
        // Only the username is sent, and it is read from Constant when this method runs.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("username", Constant.mUserName);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getInviteShare(map);
    }


}
