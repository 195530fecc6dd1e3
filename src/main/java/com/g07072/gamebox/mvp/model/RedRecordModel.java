/*
 * Requests one page of records tied to a group and a packet id, and builds the JsonBean by hand
 * from the unzipped reply. The body carries the global user id and name from Constant, the device
 * IMEI and the caller's filters. The "code" and "msg" fields are copied directly, while the "data"
 * text is parsed with Gson into a RedRecordBean. Work is deferred until subscription, and each
 * subscriber causes a fresh request.
 */
package com.g07072.gamebox.mvp.model;

import android.text.TextUtils;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.RedRecordBean;
import com.g07072.gamebox.mvp.contract.RedRecordContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.google.gson.Gson;

import io.reactivex.Observable;

import org.json.JSONObject;

public class RedRecordModel implements RedRecordContract.Model {
    @Override
    public Observable<JsonBean<RedRecordBean>> getRedRecord(String groupId, String packetsId, String type, int page) {
        return Observable.create(emitter -> {
            try {
                JSONObject gameLists = new JSONObject();
                gameLists.put("uid", Constant.mId);
                gameLists.put("username", Constant.mUserName);
                gameLists.put("packets_id", packetsId);
                // The key is spelled "GroupId" with capitals, unlike the lower-case keys around
                // it; the server sees exactly this spelling.
                gameLists.put("GroupId", groupId);
                gameLists.put("imei", CommonUtils.getImei());
                gameLists.put("type", type);
                // The page number goes out as text, so page 1 is sent as "1".
                gameLists.put("pagecode", page + "");
                String send = gameLists.toString();
                String backStr = CommonUtils.doRequest(HttpUrl.RedRecord, send);
                String stringBuilder = CommonUtils.unzip(backStr);
                JsonBean<RedRecordBean> entity = null;
                if (stringBuilder != null) {
                    JSONObject jsonObj = new JSONObject(stringBuilder);
                    // A missing key makes getString or getInt throw, and the catch below turns
                    // that into onError rather than an emitted bean.
                    String str_data = jsonObj.getString("data");
                    int code = jsonObj.getInt("code");
                    String msg = jsonObj.getString("msg");
                    Gson gson = new Gson();
                    entity = new JsonBean<>();
                    entity.setCode(code);
                    entity.setMsg(msg);
                    // With an empty "data" the bean is still emitted, carrying only code and msg.
                    if (!TextUtils.isEmpty(str_data)) {
                        RedRecordBean data = gson.fromJson(str_data, RedRecordBean.class);
                        entity.setData(data);
                    }
                }
                if (entity != null) {
                    emitter.onNext(entity);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }
}
