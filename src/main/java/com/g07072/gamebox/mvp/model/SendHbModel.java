/*
 * Provides the data calls for the SendHb screen. getPtbDetail fetches HbPtbBean data for the
 * current uid. sendHongBao posts its arguments along with Constant's uid and username.
 * getRandomNew goes through Retrofit with a mobile and a type. The two create-based calls follow
 * the same steps: post JSON with CommonUtils.doRequest, unzip the reply, read code, msg and data
 * by hand, then decode data with Gson.
 */
package com.g07072.gamebox.mvp.model;

import android.text.TextUtils;

import com.g07072.gamebox.bean.BoxId;
import com.g07072.gamebox.bean.HbPtbBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.SendHbContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.TreeMap;

import org.json.JSONObject;

public class SendHbModel implements SendHbContract.Model {

    @Override
    public Observable<JsonBean<HbPtbBean>> getPtbDetail() {
        // Everything runs inside subscribe, so Constant.mId is read when a subscriber arrives, not
        // when this method is called.
        return Observable.create(e -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", Constant.mId);

                String result = CommonUtils.doRequest(HttpUrl.PingTaiBi, jsonObject.toString());
                String json = CommonUtils.unzip(result);
                JsonBean<HbPtbBean> basemodel = null;
                if (json != null) {
                    JSONObject o = new JSONObject(json);
                    // getString and getInt throw when data, code or msg is missing from the reply;
                    // the catch then reports that through onError instead of emitting a bean.
                    String data = o.getString("data");
                    int code = o.getInt("code");
                    String msg = o.getString("msg");
                    Gson gson = new Gson();
                    basemodel = new JsonBean<>();
                    basemodel.setCode(code);
                    basemodel.setMsg(msg);
                    // code and msg are always copied. data is decoded only when it is non-empty,
                    // so a reply like {"code":0,"msg":"x","data":""} gives a bean whose data is
                    // null.
                    if (!TextUtils.isEmpty(data)) {
                        HbPtbBean shopBean = gson.fromJson(data, HbPtbBean.class);
                        basemodel.setData(shopBean);
                    }
                }
                // When unzip returned null, no bean was built, and the subscriber sees completion
                // with no item.
                if (basemodel != null) {
                    e.onNext(basemodel);
                }
                e.onComplete();
            } catch (Exception e1) {
                // RxJava's create emitter ignores terminal calls after the first, so the
                // onComplete that follows has no effect and the stream ends with the error.
                e.onError(e1);
                e.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonBean<BoxId>> sendHongBao(String money, String num, String bless_text, String GroupId, String method, String yzm) {
        // Every argument goes into the body under its own name, including GroupId, method and yzm.
        // The reply goes through the same code, msg and data handling as getPtbDetail, with data
        // decoded as BoxId.
        return Observable.create(e -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", Constant.mId);
                jsonObject.put("username", Constant.mUserName);
                jsonObject.put("money", money);
                jsonObject.put("num", num);
                jsonObject.put("bless_text", bless_text);
                jsonObject.put("GroupId", GroupId);
                jsonObject.put("method", method);
                jsonObject.put("yzm", yzm);
                String result = CommonUtils.doRequest(HttpUrl.SendHongBao, jsonObject.toString());
                String json = CommonUtils.unzip(result);
                JsonBean<BoxId> basemodel = null;
                if (json != null) {
                    JSONObject o = new JSONObject(json);
                    String data = o.getString("data");
                    int code = o.getInt("code");
                    String msg = o.getString("msg");
                    Gson gson = new Gson();
                    basemodel = new JsonBean<>();
                    basemodel.setCode(code);
                    basemodel.setMsg(msg);
                    if (!TextUtils.isEmpty(data)) {
                        BoxId shopBean = gson.fromJson(data, BoxId.class);
                        basemodel.setData(shopBean);
                    }
                }
                if (basemodel != null) {
                    e.onNext(basemodel);
                }
                e.onComplete();
            } catch (Exception e1) {
                e.onError(e1);
                e.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonBean<NoBean>> getRandomNew(String phone, String type) {
        // Only mobile and type are sent; no uid or username from Constant is added to this
        // request.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("mobile", phone);
        map.put("type", type);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getRandomNew(map);
    }
}
