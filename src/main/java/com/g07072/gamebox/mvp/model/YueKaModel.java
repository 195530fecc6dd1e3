/*
 * Fetches YueKa types from the Retrofit API and checks the current user's VIP time. checkVipTime
 * works like the one in VipYueKaModel: it posts uid to HttpUrl.VIP_TIME when subscribed and parses
 * the unzipped reply with ParserUtils.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.CheckVipBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.YueKaBean;
import com.g07072.gamebox.mvp.contract.YueKaContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

import org.json.JSONObject;

public class YueKaModel implements YueKaContract.Model {

    @Override
    public Observable<JsonBean<YueKaBean>> getYueKaType() {
        // The map stays empty, so the type request carries no uid or other fields.
        TreeMap<String, String> map = new TreeMap<>();
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getYueKaType(map);
    }

    @Override
    public Observable<JsonBean<CheckVipBean>> checkVipTime() {
        return Observable.create(emitter -> {
            try {
                JSONObject postJson = new JSONObject();
                postJson.put("uid", Constant.mId);
                String result = CommonUtils.doRequest(HttpUrl.VIP_TIME, postJson.toString());
                String result1 = CommonUtils.unzip(result);
                // ParserUtils receives the unzipped text with no null check first. The anonymous
                // subclass records CheckVipBean as the type argument.
                JsonBean<CheckVipBean> objectJsonBean = new ParserUtils<CheckVipBean>() {
                }.parse(result1);
                // A null parse result means onComplete with no item.
                if (objectJsonBean!=null){
                    emitter.onNext(objectJsonBean);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }
}
