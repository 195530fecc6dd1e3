/*
 * Fetches the status of one red packet for the current user. redStatus posts the user name and
 * packet id as JSON through CommonUtils.doRequest and unzips the reply. It then builds a JsonBean
 * by hand, copying code and msg and letting Gson map data onto RedStatusBean. The request runs
 * each time the returned Observable is subscribed, on the subscribing thread.
 */
package com.g07072.gamebox.mvp.model;

import android.text.TextUtils;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.RedStatusBean;
import com.g07072.gamebox.mvp.contract.TransparentContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.google.gson.Gson;

import io.reactivex.Observable;

import org.json.JSONObject;

public class TransparentModel implements TransparentContract.Model {
    @Override
    public Observable<JsonBean<RedStatusBean>> redStatus(String packetsId) {
        // Nothing runs until subscription, so Constant.mUserName is read then, not when redStatus
        // is called.
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("username", Constant.mUserName);
                jsonObject.put("packets_id", packetsId);
                String f = CommonUtils.doRequest(HttpUrl.RedStatus, jsonObject.toString());
                String s = CommonUtils.unzip(f);

                JsonBean<RedStatusBean> result = null;
                if (s != null) {

                    JSONObject jsonObject3 = new JSONObject(s);
                    // getString and getInt throw when data, code or msg is missing, which ends the
                    // stream with onError. A nested data object comes back as its JSON text for
                    // Gson to parse.
                    String resultData = jsonObject3.getString("data");
                    int code = jsonObject3.getInt("code");
                    String msg = jsonObject3.getString("msg");
                    Gson gson = new Gson();

                    result = new JsonBean<>();
                    result.setCode(code);
                    result.setMsg(msg);

                    if (!TextUtils.isEmpty(resultData)) {
                        result.setData(gson.fromJson(resultData, RedStatusBean.class));
                    }
                }
                // A null reply from unzip leaves result null, so subscribers get onComplete with
                // no item.
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }
}
