/*
 * Implements the GameDetail Model: game detail, open-server times and group info go through the
 * Retrofit API for the current HttpUrl mode with sorted TreeMap parameters, while serviceNotice
 * and tuiQun post a JSON body through the blocking CommonUtils.doRequest inside Observable.create
 * and build the JsonBean by hand from the unzipped reply. Several arguments are sent under keys
 * other than their own names, so the wire key, not the parameter name, is what the server sees.
 * Nothing is stored between calls.
 */
package com.g07072.gamebox.mvp.model;

import android.text.TextUtils;

import com.g07072.gamebox.bean.ChatInfoBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.ServiceOpenBean;
import com.g07072.gamebox.domain.GameDetail;
import com.g07072.gamebox.domain.NewServerResult;
import com.g07072.gamebox.mvp.contract.GameDetailContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

public class GameDetailModel implements GameDetailContract.Model {

    @Override
    public Observable<GameDetail> getGameDetail(String gid, String uid, String version) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("gid", gid);
        // The uid argument goes out as "imei" and version as "type".
        params.put("imei", uid);
        params.put("type", version);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getGameDetail(params);
    }

    @Override
    public Observable<ArrayList<NewServerResult>> getGameOpenServiceTime(String gid) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("gid", gid);
        // Beyond gid, every value here comes from global state: agent id from APPUtil, and phone
        // type, imei and uid from Constant.
        params.put("cpsid", APPUtil.getAgentId());
        params.put("type", Constant.mPhoneType);
        params.put("imei", Constant.mImei);
        params.put("uid", Constant.mId);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getGameOpenServiceTime(params);
    }

    @Override
    public Observable<JsonBean<ServiceOpenBean>> serviceNotice(String gid, String mine, String imei) {
        // Runs on the subscribing thread; a missing code, msg or data key makes getString or
        // getInt throw, and that exception reaches onError.
        return Observable.create(emitter -> {
            JsonBean<ServiceOpenBean> result = null;
            try {
                JSONObject params = new JSONObject();
                params.put("uid", Constant.mId);
                params.put("username", Constant.mUserName);
                // Mapping example: serviceNotice(gid, mine, imei) sends gid as "gamename", imei as
                // "mobile" and mine as "server_id".
                params.put("gamename", gid);
                params.put("mobile", imei);
                params.put("server_id", mine);
                String json = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.ServiceOpenNotice, params.toString()));
                if (json != null) {
                    JSONObject jobj = new JSONObject(json);
                    String dataStr = jobj.getString("data");
                    int code = jobj.getInt("code");
                    String msg = jobj.getString("msg");
                    Gson gson = new Gson();
                    result = new JsonBean<>();
                    result.setCode(code);
                    result.setMsg(msg);
                    // data is parsed into ServiceOpenBean only when non-empty; an empty string
                    // leaves data null while code and msg are still set.
                    if (!TextUtils.isEmpty(dataStr)) {
                        ServiceOpenBean data = gson.fromJson(dataStr, ServiceOpenBean.class);
                        result.setData(data);
                    }
                }
                emitter.onNext(result);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonBean<ChatInfoBean>> getQunInfo(String uid, String groupId) {
        TreeMap<String, String> map = new TreeMap<>();
        // The uid argument is sent as "gid" and groupId as "uid".
        map.put("gid", uid);
        map.put("uid", groupId);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getQunInfo(map);
    }

    @Override
    public Observable<JsonBean<NoBean>> tuiQun(String groupId) {
        return Observable.create(emitter -> {
            JsonBean<NoBean> result = null;
            try {
                JSONObject params = new JSONObject();
                params.put("uid", Constant.mId);
                params.put("GroupId", groupId);
                String json = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.TUI_QUN, params.toString()));
                // Only code and msg are copied; any data in the reply is ignored, and a null reply
                // leaves result null when emitted.
                if (json != null) {
                    JSONObject jobj = new JSONObject(json);
                    int code = jobj.getInt("code");
                    String msg = jobj.getString("msg");
                    result = new JsonBean<>();
                    result.setCode(code);
                    result.setMsg(msg);
                }
                emitter.onNext(result);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }
}
