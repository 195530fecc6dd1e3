/*
 * Requests a registration code, registers with phone, code and password, and logs in. getRandom
 * hands a sorted map to the Retrofit API. register and login run a blocking CommonUtils.doRequest
 * inside Observable.create and map the unzipped reply with Gson onto RegisterResult or
 * RealLoginResult, emitting at most one item before completing. Both attach the app id, agent id
 * and IMEI, and register sends the code under yzm.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.domain.RealLoginResult;
import com.g07072.gamebox.domain.RegisterResult;
import com.g07072.gamebox.domain.YzmResult;
import com.g07072.gamebox.mvp.contract.PhoneRegisterContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.TreeMap;

import org.json.JSONObject;

public class PhoneRegisterModel implements PhoneRegisterContract.Model {
    //注册请求验证码
    @Override
    public Observable<YzmResult> getRandom(String phone, String type) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // The phone number goes under val, not mobile as in the other code requests, and TreeMap
        // orders the keys type then val.
        treeMap.put("val", phone);
        treeMap.put("type", type);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode())
                .getRandom(treeMap);
    }

    @Override
    public Observable<RegisterResult> register(String edtPhoneNum, String edtCode, String mPassword) {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("appid", Constant.mAppId);
                jsonObject.put("phone", edtPhoneNum);
                jsonObject.put("password", mPassword);
                // Besides phone, password and yzm, register sends up from Constant.mUuid. All of
                // these values are read at subscription time.
                jsonObject.put("yzm", edtCode);
                jsonObject.put("cpsId", APPUtil.getAgentId());
                jsonObject.put("up", Constant.mUuid);
                jsonObject.put("imei", CommonUtils.getImei());
                String oResult =
                        CommonUtils.doRequest(HttpUrl.phone_register_url, jsonObject.toString());
                String result = CommonUtils.unzip(oResult);
                RegisterResult bean = null;
                // Text that is not a JSON object throws in the JSONObject constructor and ends in
                // onError. A null result emits only onComplete.
                if (result != null) {
                    JSONObject germResult = new JSONObject(result);
                    bean = new Gson().fromJson(germResult.toString(), RegisterResult.class);
                }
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

    @Override
    public Observable<RealLoginResult> login(String edtPhoneNum, String mPassword4) {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("appid", Constant.mAppId);
                // The phone number is sent under username to the same login_url used for name
                // login, so both logins share one endpoint and body shape.
                jsonObject.put("username", edtPhoneNum);
                jsonObject.put("password", mPassword4);
                jsonObject.put("cpsId", APPUtil.getAgentId());
                jsonObject.put("imei", CommonUtils.getImei());
                String oResult =
                        CommonUtils.doRequest(HttpUrl.login_url, jsonObject.toString());
                String result = CommonUtils.unzip(oResult);
                RealLoginResult bean = null;
                if (result != null) {
                    JSONObject germResult = new JSONObject(result);
                    bean = new Gson().fromJson(germResult.toString(), RealLoginResult.class);
                }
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
