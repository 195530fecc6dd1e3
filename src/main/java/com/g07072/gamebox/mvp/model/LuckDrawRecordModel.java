/*
 * Backs the lottery-record screen with two requests: a paged history fetch through the Retrofit
 * API, and a redeem call that posts a JSON body with CommonUtils.doRequest inside
 * Observable.create. The redeem request waits until subscription and emits one JsonBean, or none
 * when the unzipped reply is null. Every exception from it is routed to onError.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.domain.CoinHistoryRecordResult;
import com.g07072.gamebox.mvp.contract.LuckDrawRecordContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.TreeMap;

import org.json.JSONObject;

public class LuckDrawRecordModel implements LuckDrawRecordContract.Model{
    @Override
    public Observable<CoinHistoryRecordResult> getWinRecord(int pagecode) {
        TreeMap<String, String> map = new TreeMap<>();
        // The page number travels as a string; page 3, for example, becomes "3". Values are not
        // range-checked here.
        map.put("pagecode", pagecode + "");
        map.put("username", Constant.mUserName);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getWinRecord(map);
    }

    @Override
    public Observable<JsonBean<NoBean>> duiHuanLuckDraw(String id, String gid) {
        // Same body keys and flow as the redeem call in LuckDrawModel: username, lottery_id and
        // gid.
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
}
