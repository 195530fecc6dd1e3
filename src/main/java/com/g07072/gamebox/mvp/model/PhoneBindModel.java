/*
 * Requests a code for a mobile number, and binds a mobile number plus code to the user in
 * Constant.mId. getRandomBind passes a sorted map to the Retrofit API's getRandomNew. bindPhone
 * posts uid, mobile and yzm through CommonUtils.doRequest inside Observable.create and parses the
 * unzipped reply with ParserUtils.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.PhoneBindContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

import org.json.JSONObject;

public class PhoneBindModel implements PhoneBindContract.Model {
    @Override
    public Observable<JsonBean<NoBean>> getRandomBind(String text, String type) {
        // Uses the same API call and keys as the other getRandomNew request. The map is built on
        // call, so text and type are captured at that moment.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("mobile", text);
        treeMap.put("type", type);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode())
                .getRandomNew(treeMap);
    }

    @Override
    public Observable<JsonBean<NoBean>> bindPhone(String text, String code) {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", Constant.mId);
                jsonObject.put("mobile", text);
                jsonObject.put("yzm", code);
                String oResult = CommonUtils.doRequest(HttpUrl.BIND_PHONE, jsonObject.toString());
                oResult = CommonUtils.unzip(oResult);
                // A null parse result emits only onComplete. Any exception from the request, unzip
                // or parse becomes onError.
                JsonBean<NoBean> bean = new ParserUtils<NoBean>() {
                }.parse(oResult);
                if (bean != null) {
                    emitter.onNext(bean);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }
}
