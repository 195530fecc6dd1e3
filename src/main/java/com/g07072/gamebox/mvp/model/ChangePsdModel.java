/*
 * Sends a password change for the current user and parses the reply. The request runs inside
 * Observable.create, so it starts only when the observable is subscribed and runs on the
 * subscriber's thread. The reply text is unzipped, read as a JSON object and mapped by Gson to a
 * YzmResult, which is emitted.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.domain.YzmResult;
import com.g07072.gamebox.mvp.contract.ChangePsdContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.google.gson.Gson;

import io.reactivex.Observable;

import org.json.JSONObject;

public class ChangePsdModel implements ChangePsdContract.Model{

    @Override
    public Observable<YzmResult> changePsd(String oldPsd, String newPass) {
        return Observable.create(e->{
            try {
                JSONObject json = new JSONObject();
                json.put("appid", Constant.mAppId);
                json.put("uid", Constant.mId);
                json.put("oldPass", oldPsd);
                json.put("newPass", newPass);
                String returnStr = CommonUtils.doRequest(HttpUrl.set_pass_url,json.toString());
                returnStr = CommonUtils.unzip(returnStr);
                // If unzip returns null, null is passed to onNext, and RxJava 2's create emitter
                // turns a null item into a NullPointerException error.
                YzmResult returnBean = null;
                if(returnStr != null){
                    // Non-object text throws a JSONException here, which the catch below reports
                    // through onError.
                    JSONObject jsonbo = new JSONObject(returnStr);
                    returnBean = new Gson().fromJson(jsonbo.toString(), YzmResult.class);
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
