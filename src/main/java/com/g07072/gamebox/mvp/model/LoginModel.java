/*
 * Performs a username and password login: the app id, credentials, agent id and IMEI go out as
 * JSON through CommonUtils.doRequest, and the unzipped reply is mapped onto RealLoginResult by
 * Gson and emitted.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.domain.RealLoginResult;
import com.g07072.gamebox.mvp.contract.LoginContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.google.gson.Gson;

import io.reactivex.Observable;

import org.json.JSONObject;

public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<RealLoginResult> login(String username, String pwd) {
        return Observable.create(emitter -> {
            try {
                RealLoginResult realLoginResult = null;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("appid", Constant.mAppId);
                jsonObject.put("username", username);
                jsonObject.put("password", pwd);
                jsonObject.put("cpsId", APPUtil.getAgentId());
                jsonObject.put("imei", CommonUtils.getImei());
                String result = CommonUtils.doRequest(HttpUrl.login_url, jsonObject.toString());
                result = CommonUtils.unzip(result);
                // A null reply completes with no item, and a reply that is not a JSON object
                // throws in the JSONObject constructor and goes to onError.
                if (result != null) {
                    JSONObject j = new JSONObject(result);
                    Gson gson = new Gson();
                    // Gson reads the re-serialized object text, matching keys to RealLoginResult's
                    // fields and skipping reply keys that have no matching field.
                    realLoginResult = gson.fromJson(j.toString(), RealLoginResult.class);
                }
                if (realLoginResult != null) {
                    emitter.onNext(realLoginResult);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }

        });
    }
}
