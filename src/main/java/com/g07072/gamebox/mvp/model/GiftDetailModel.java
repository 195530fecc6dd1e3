/*
 * Fetches a gift code for a gift id and the share details for a game. getGameGiftCode posts appid,
 * cid and uid as JSON on subscription, unzips the reply and maps it with Gson. getShareInfo hands
 * a TreeMap of uid, cpsId and gid to the Retrofit API chosen by HttpUrl.getMode().
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.ShareBean;
import com.g07072.gamebox.domain.GiftCode;
import com.g07072.gamebox.mvp.contract.GiftDetailContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.TreeMap;

import org.json.JSONObject;

public class GiftDetailModel implements GiftDetailContract.Model {
    @Override
    public Observable<GiftCode> getGameGiftCode(String cid) {
        return Observable.create((ObservableOnSubscribe<GiftCode>) emitter -> {
            try {
                JSONObject obj = new JSONObject();
                obj.put("appid", Constant.mAppId);
                obj.put("cid", cid);
                obj.put("uid", Constant.mId);

                String responseStr = CommonUtils.doRequest(HttpUrl.getCode, obj.toString());
                GiftCode parseBean = null;
                String result = CommonUtils.unzip(responseStr);
                JSONObject jsonObject = null;
                // Gson maps the whole reply object onto GiftCode, not onto a JsonBean wrapper. A
                // null unzip result completes the stream with no item. Text that is not a JSON
                // object fails in the JSONObject constructor and reaches onError.
                if (result != null) {
                    jsonObject = new JSONObject(result);
                    Gson gson = new Gson();
                    parseBean = gson.fromJson(jsonObject.toString(), GiftCode.class);
                }

                if (parseBean != null) {
                    emitter.onNext(parseBean);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }

        });
    }

    @Override
    public Observable<JsonBean<ShareBean>> getShareInfo(String gid, String cpsId) {
        // cpsId comes from the caller here, not from APPUtil.
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", Constant.mId);
        param.put("cpsId", cpsId);
        param.put("gid", gid);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getShareInfo(param);
    }

}
