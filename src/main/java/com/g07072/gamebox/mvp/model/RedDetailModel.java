/*
 * Fetches one page of records filtered by year and type, and parses the reply by hand instead of
 * with ParserUtils. The unzipped text is read as a JSONObject; its "code" and "msg" go straight
 * into a new JsonBean, and its "data" text is turned into a RedDetailBean with Gson. The request
 * runs only when the returned Observable is subscribed, and it uses the global Constant.mId and
 * Constant.mUserName at that moment.
 */
package com.g07072.gamebox.mvp.model;

import android.text.TextUtils;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.RedDetailBean;
import com.g07072.gamebox.mvp.contract.RedDetailContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.google.gson.Gson;

import io.reactivex.Observable;

import org.json.JSONObject;

public class RedDetailModel implements RedDetailContract.Model {
    @Override
    public Observable<JsonBean<RedDetailBean>> getMyRedRecord(String year, int pageCode, String type) {
        return Observable.create(emitter -> {
            try {
                JSONObject gameLists = new JSONObject();
                gameLists.put("uid", Constant.mId);
                gameLists.put("username", Constant.mUserName);
                gameLists.put("year", year);
                gameLists.put("pagecode", pageCode + "");
                gameLists.put("type", type);
                String send = gameLists.toString();
                String backStr = CommonUtils.doRequest(HttpUrl.MyRedRecord, send);
                String stringBuilder = CommonUtils.unzip(backStr);
                JsonBean<RedDetailBean> entity = null;
                // When unzip yields null, entity stays null, so the stream completes without
                // emitting anything.
                if (stringBuilder != null) {
                    JSONObject jsonObj = new JSONObject(stringBuilder);
                    // getString throws if "data", "code" or "msg" is missing, which sends the
                    // stream to onError. On Android a nested JSON object under "data" comes back
                    // as its JSON text, which Gson then parses.
                    String str_data = jsonObj.getString("data");
                    int code = jsonObj.getInt("code");
                    String msg = jsonObj.getString("msg");
                    Gson gson = new Gson();
                    entity = new JsonBean<>();
                    entity.setCode(code);
                    entity.setMsg(msg);
                    // An empty "data" string still yields an emitted bean carrying code and msg,
                    // with its data left unset.
                    if (!TextUtils.isEmpty(str_data)) {
                        RedDetailBean data = gson.fromJson(str_data, RedDetailBean.class);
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
