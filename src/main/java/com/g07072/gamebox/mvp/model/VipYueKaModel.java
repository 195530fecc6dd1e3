/*
 * Backs two checks for the current user, both keyed by Constant.mId as uid. checkVipTime posts uid
 * to HttpUrl.VIP_TIME through CommonUtils.doRequest on subscription and parses the unzipped reply
 * with ParserUtils. checkShengYuDjq sends uid as a form map through the Retrofit API.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.CheckVipBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.ShenYuDjqBean;
import com.g07072.gamebox.mvp.contract.VipYueKaContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

import org.json.JSONObject;

public class VipYueKaModel implements VipYueKaContract.Model {
    @Override
    public Observable<JsonBean<CheckVipBean>> checkVipTime() {
        return Observable.create(emitter -> {
            try {
                JSONObject postJson = new JSONObject();
                postJson.put("uid", Constant.mId);
                String result = CommonUtils.doRequest(HttpUrl.VIP_TIME, postJson.toString());
                String result1 = CommonUtils.unzip(result);
                // The empty braces make an anonymous subclass, so CheckVipBean is recorded as the
                // generic superclass argument, where reflection can read it. The unzipped text is
                // passed to parse even when it is null.
                JsonBean<CheckVipBean> objectJsonBean = new ParserUtils<CheckVipBean>() {
                }.parse(result1);
                // A null parse result ends the stream with onComplete and no item.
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

    @Override
    public Observable<JsonBean<ShenYuDjqBean>> checkShengYuDjq() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", Constant.mId);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).checkShengYuDjq(map);
    }
}
