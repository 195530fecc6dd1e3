/*
 * Offers two calls for mobile login: getRandomNew sends a mobile number and type through the
 * Retrofit API and returns its observable, and yzmLogin posts the mobile, yzm and IMEI to
 * HttpUrl.RANDOM_LOGIN, then parses the unzipped reply into a JsonBean<OneLoginBean>.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.OneLoginBean;
import com.g07072.gamebox.mvp.contract.LoginYzmPart2Contract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.ParserUtils;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

import org.json.JSONObject;

public class LoginYzmPart2Model implements LoginYzmPart2Contract.Model {
    @Override
    public Observable<JsonBean<NoBean>> getRandomNew(String mobile, String type) {
        // The TreeMap gives the sorted key order mobile, type, and the observable comes straight
        // from the API.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("mobile", mobile);
        map.put("type", type);
        return RetrofitFactory.getInstance()
                .getApi(HttpUrl.getMode())
                .getRandomNew(map);
    }

    @Override
    public Observable<JsonBean<OneLoginBean>> yzmLogin(String mobile, String yzm) {
        // The request runs when subscribed; a non-null parse result is emitted before completion,
        // and any exception, including one thrown by parse, goes to onError.
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mobile", mobile);
                jsonObject.put("yzm", yzm);
                jsonObject.put("imei", CommonUtils.getImei());
                String result = CommonUtils.doRequest(HttpUrl.RANDOM_LOGIN, jsonObject.toString());
                result = CommonUtils.unzip(result);
                // The anonymous subclass keeps OneLoginBean past erasure for ParserUtils, and the
                // unzipped reply is passed in with no null check.
                ParserUtils<OneLoginBean> parserUtils = new ParserUtils<OneLoginBean>() {
                };
                JsonBean<OneLoginBean> jsonBean = parserUtils.parse(result);
                if (jsonBean != null) {
                    emitter.onNext(jsonBean);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }

        });
    }
}
