/*
 * Two identity-verification requests for the current user. getRealData asks for the stored status,
 * and realRequest submits a name and card id. Both build a JSON body, post it with
 * CommonUtils.doRequest, unzip the reply and map it to a CheckResult. Neither runs until
 * subscribed, and any exception from building, sending or parsing is emitted through onError.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.domain.CheckResult;
import com.g07072.gamebox.mvp.contract.RealBodyContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.google.gson.Gson;

import io.reactivex.Observable;

import org.json.JSONObject;

public class RealBodyModel implements RealBodyContract.Model{

    @Override
    public Observable<CheckResult> getRealData() {
        // Only the user id is sent, because this call reads an existing status rather than
        // submitting new data.
        return Observable.create(e->{
            try {
                JSONObject json = new JSONObject();
                json.put("uid", Constant.mId);
                String returnStr = CommonUtils.doRequest(HttpUrl.getAuthentication,json.toString());
                returnStr = CommonUtils.unzip(returnStr);
                CheckResult returnBean = null;
                // A null unzip result leaves returnBean null for onNext, and RxJava 2 reports a
                // null item as an error.
                if(returnStr != null){
                    JSONObject jsonbo = new JSONObject(returnStr);
                    returnBean = new Gson().fromJson(jsonbo.toString(), CheckResult.class);
                }
                e.onNext(returnBean);
                e.onComplete();
            } catch (Exception ex) {
                e.onError(ex);
                e.onComplete();
            }
        });
    }

    @Override
    public Observable<CheckResult> realRequest(String realName, String cardId) {
        return Observable.create(e->{
            try {
                JSONObject json = new JSONObject();
                // This request uses the short keys i, id and r for user id, card id and real name,
                // unlike the uid key in getRealData.
                json.put("i", Constant.mId);
                json.put("id", cardId);
                json.put("r", realName);
                String returnStr = CommonUtils.doRequest(HttpUrl.setAuthentication,json.toString());
                returnStr = CommonUtils.unzip(returnStr);
                CheckResult returnBean = null;
                if(returnStr != null){
                    JSONObject jsonbo = new JSONObject(returnStr);
                    returnBean = new Gson().fromJson(jsonbo.toString(), CheckResult.class);
                }
                e.onNext(returnBean);
                e.onComplete();
            } catch (Exception ex) {
                e.onError(ex);
                e.onComplete();
            }
        });
    }
}
