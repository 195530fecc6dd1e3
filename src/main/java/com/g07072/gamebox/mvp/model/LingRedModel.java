/*
 * Posts a packets_id and group id to HttpUrl.LingHongBao along with the uid, username and IMEI,
 * and emits a JsonBean whose code and msg are copied by hand. The data field, when non-empty, is
 * decoded by Gson into a ReceiveRedBean; a null unzipped reply completes with nothing emitted.
 */
package com.g07072.gamebox.mvp.model;

import android.text.TextUtils;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.ReceiveRedBean;
import com.g07072.gamebox.mvp.contract.LingRedContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.google.gson.Gson;

import io.reactivex.Observable;

import org.json.JSONObject;

public class LingRedModel implements LingRedContract.Model {
    @Override
    public Observable<JsonBean<ReceiveRedBean>> lingRed(String packetsId, String groupId) {
        return Observable.create(emitter -> {
            try {
                JsonBean<ReceiveRedBean> jsonBean = null;

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", Constant.mId);
                jsonObject.put("username", Constant.mUserName);
                jsonObject.put("packets_id", packetsId);
                // The group key is GroupId with a capital G, unlike groupId in the other models,
                // and is sent exactly as spelled.
                jsonObject.put("GroupId", groupId);
                jsonObject.put("imei", CommonUtils.getImei());
                String strResult = CommonUtils.doRequest(HttpUrl.LingHongBao, jsonObject.toString());
                strResult = CommonUtils.unzip(strResult);
                if (strResult != null) {
                    JSONObject j = new JSONObject(strResult);
                    // getString throws when data is missing, so a reply without a data key reaches
                    // onError even when code and msg are present.
                    String data = j.getString("data");
                    int code = j.getInt("code");
                    String msg = j.getString("msg");
                    Gson gson = new Gson();
                    jsonBean = new JsonBean<>();
                    jsonBean.setCode(code);
                    jsonBean.setMsg(msg);
                    // TextUtils.isEmpty is true for an empty data string, which leaves data unset
                    // on the bean instead of handing an empty string to Gson.
                    if (!TextUtils.isEmpty(data)) {
                        jsonBean.setData(gson.fromJson(data, ReceiveRedBean.class));
                    }

                }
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
