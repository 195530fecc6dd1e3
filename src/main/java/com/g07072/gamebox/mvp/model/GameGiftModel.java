/*
 * Fetches a game's gift list by page, requests a code for a cid, and loads share info for a game.
 * The list and share calls build a TreeMap and return the Retrofit Observable directly, so their
 * values, Constant.mId included, are read when the method is called. The code call wraps a
 * synchronous CommonUtils.doRequest in Observable.create and maps the unzipped reply to GiftCode
 * with Gson.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.ShareBean;
import com.g07072.gamebox.domain.GameDetialGiftBag;
import com.g07072.gamebox.domain.GiftCode;
import com.g07072.gamebox.mvp.contract.GameGiftContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.TreeMap;

import org.json.JSONObject;

public class GameGiftModel implements GameGiftContract.Model {
    @Override
    public Observable<GameDetialGiftBag> getGameGift(String gid, int pageCode) {
        TreeMap<String,String> map = new TreeMap<>();
        map.put("uid",Constant.mId);
        map.put("gid",gid);
        // The page number is sent as text, so 1 becomes "1".
        map.put("pagecode",String.valueOf(pageCode));
        map.put("cpsId",APPUtil.getAgentId());
        map.put("phoneType",Constant.mPhoneType);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode())
                .getGameGift(map);
    }

    @Override
    public Observable<GiftCode> getGameGiftCode(String cid) {
        return Observable.create(e -> {
            try {
                JSONObject ob = new JSONObject();
                ob.put("appid",Constant.mAppId);
                ob.put("cid", cid);
                ob.put("uid",Constant.mId);

                // Nothing is sent until subscription, and each new subscriber sends the request
                // again.
                String result = CommonUtils.doRequest(HttpUrl.getCode, ob.toString());
                result = CommonUtils.unzip(result);
                GiftCode infoResult = null;
                if (result != null) {
                    JSONObject ob1 = new JSONObject(result);
                    Gson gson = new Gson();
                    infoResult = gson.fromJson(ob1.toString(), GiftCode.class);
                }
                // A null reply completes without emitting. A reply that is not a JSON object
                // throws JSONException and reaches onError.
                if (infoResult != null) {
                    e.onNext(infoResult);
                }
                e.onComplete();

            } catch (Exception ex) {
                e.onError(ex);
                e.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonBean<ShareBean>> getShareInfo(String gid, String cpsId) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", Constant.mId);
        // cpsId comes from the caller here, whereas getGameGift reads it from APPUtil.getAgentId.
        map.put("cpsId", cpsId);
        map.put("gid", gid);
        return RetrofitFactory.getInstance()
                .getApi(HttpUrl.getMode())
                .getShareInfo(map);
    }
}
