/*
 * Registers and logs in by user name, and fetches a count keyed by the device IMEI. Each method
 * defers a blocking CommonUtils.doRequest call into Observable.create, unzips the reply and emits
 * at most one result before completing. register and login attach the app id, agent id and IMEI
 * from shared utilities and map the whole reply with Gson onto a result class. checkCount instead
 * unpacks code, msg and data by hand into a JsonBean.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.CheckCountBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.domain.RealLoginResult;
import com.g07072.gamebox.domain.RegisterResult;
import com.g07072.gamebox.mvp.contract.NameRegisterContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.google.gson.Gson;

import io.reactivex.Observable;

import org.json.JSONObject;

public class NameRegisterModel implements NameRegisterContract.Model {

    @Override
    public Observable<RegisterResult> register(String edtLoginName, String mPassword) {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("appid", Constant.mAppId);
                jsonObject.put("user_login", edtLoginName);
                jsonObject.put("password", mPassword);
                // Register also sends Constant.mUuid under up, which login does not send.
                jsonObject.put("up", Constant.mUuid);
                jsonObject.put("cpsId", APPUtil.getAgentId());
                jsonObject.put("imei", CommonUtils.getImei());
                String oResult = CommonUtils.doRequest(HttpUrl.normal_register_url, jsonObject.toString());
                String result = CommonUtils.unzip(oResult);
                RegisterResult bean = null;
                // Parsing into a JSONObject first means text that is not a JSON object throws
                // here, and the outer catch turns that into onError. The re-serialized text then
                // goes to Gson. A null unzip result leaves bean null, so only onComplete is
                // emitted.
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
    public Observable<RealLoginResult> login(String edtLoginName, String mPassword) {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("appid", Constant.mAppId);
                // Login uses the key username where register uses user_login.
                jsonObject.put("username", edtLoginName);
                jsonObject.put("password", mPassword);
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

    @Override
    public Observable<JsonBean<CheckCountBean>> checkCount() {
        return Observable.create(emitter -> {
            // Created before the try so that something is emitted even when the reply is null or
            // unparseable. In both cases the subscriber receives a JsonBean with no fields set.
            JsonBean<CheckCountBean> jsonBean = new JsonBean<>();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("imei", CommonUtils.getImei());
                String oResult = CommonUtils.doRequest(HttpUrl.CHECK_COUNT, jsonObject.toString());
                String result = CommonUtils.unzip(oResult);
                if (result != null) {
                    // The inner catch swallows parse failures. All three reads and the Gson call
                    // come before any setter, so a failure at any of them, such as a missing msg,
                    // leaves code, msg and data all unset rather than half-filled.
                    try {
                        JSONObject germResult = new JSONObject(result);
                        int code = germResult.getInt("code");
                        String msg = germResult.getString("msg");
                        // data is read as a string and handed to Gson, which maps it onto
                        // CheckCountBean.
                        String data = germResult.getString("data");
                        CheckCountBean bean = new Gson().fromJson(data, CheckCountBean.class);
                        jsonBean.setCode(code);
                        jsonBean.setMsg(msg);
                        jsonBean.setData(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                emitter.onNext(jsonBean);
                emitter.onComplete();
            } catch (Exception e) {
                // Reached only when building the body, the request or the unzip throws.
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }
}
