/*
 * Serves three reads, built in two different ways. checkBindStatus and getBackUnRead post a
 * uid-only JSON body through CommonUtils.doRequest, then unzip and parse it inside a deferred
 * Observable.create. getUpdateInfo instead hands a TreeMap of parameters to the Retrofit API
 * obtained from RetrofitFactory for the current HttpUrl.getMode(), and returns that Observable
 * unchanged. The class keeps no state; Constant.mId is the only shared input.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.FeedBackSeeBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.PhoneBindBean;
import com.g07072.gamebox.domain.UpdateResult;
import com.g07072.gamebox.mvp.contract.SafeNewContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

import org.json.JSONObject;

public class SafeNewModel implements SafeNewContract.Model {
    /**
     * The body is only {"uid": Constant.mId}, and that value is read at subscription time; a null
     * parse result completes the stream with no item.
     */
    @Override
    public Observable<JsonBean<PhoneBindBean>> checkBindStatus() {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", Constant.mId);
                String result = CommonUtils.doRequest(HttpUrl.CHECK_PHONE, jsonObject.toString());
                String nozipResult = CommonUtils.unzip(result);
                ParserUtils<PhoneBindBean> parserUtils = new ParserUtils<PhoneBindBean>() {
                };
                JsonBean<PhoneBindBean> jsonBean = parserUtils.parse(nozipResult);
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

    /**
     * Unlike the other two methods, the parameters are captured when this method is called, not at
     * subscription. The TreeMap keeps its keys sorted, so "cpsId" comes before "type".
     */
    @Override
    public Observable<UpdateResult> getUpdateInfo(String type, String cpsId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("type", type);
        params.put("cpsId", cpsId);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getUpdateInfo(params);
    }

    /**
     * This request is built the same way as checkBindStatus and sent to a different endpoint; any
     * failure reaches the subscriber as onError.
     */
    @Override
    public Observable<JsonBean<FeedBackSeeBean>> getBackUnRead() {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", Constant.mId);
                String result = CommonUtils.doRequest(HttpUrl.FEEDBACK_IS_SEE, jsonObject.toString());
                String nozipResult = CommonUtils.unzip(result);
                ParserUtils<FeedBackSeeBean> parserUtils = new ParserUtils<FeedBackSeeBean>() {
                };
                JsonBean<FeedBackSeeBean> jsonBean = parserUtils.parse(nozipResult);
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
