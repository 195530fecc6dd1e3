/*
 * Reads a game's sub-account list and then submits one sub-account with identity details, using
 * two different request styles. getSelectGameXh fills a TreeMap and forwards it to the Retrofit
 * API chosen by HttpUrl.getMode(). recycleAccount posts a JSON body through CommonUtils.doRequest
 * inside a deferred Observable and builds the JsonBean by hand from the unzipped reply. Both
 * methods read the global user id and name from Constant.
 */
package com.g07072.gamebox.mvp.model;

import android.text.TextUtils;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.RecycleBean;
import com.g07072.gamebox.bean.XiaoHaoBean;
import com.g07072.gamebox.mvp.contract.SelectXiaoHaoContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.TreeMap;

import org.json.JSONObject;

public class SelectXiaoHaoModel implements SelectXiaoHaoContract.Model {
    /**
     * The uid and username are read at call time here, because the map is filled before the
     * Retrofit Observable is returned.
     */
    @Override
    public Observable<JsonBean<XiaoHaoBean>> getSelectGameXh(String gid) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("gid", gid);
        params.put("uid", Constant.mId);
        params.put("username", Constant.mUserName);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getSelectGameXh(params);
    }

    /**
     * The body adds the caller's real name and ID card number to the game, sub-account and user
     * fields. It is built and sent only once a subscriber arrives, and again for each new
     * subscriber.
     */
    @Override
    public Observable<JsonBean<RecycleBean>> recycleAccount(String gid, String xiaohaoId, String realName, String idCard) {
        return Observable.create(emitter -> {
            try {
                JSONObject gameLists = new JSONObject();
                gameLists.put("uid", Constant.mId);
                gameLists.put("gid", gid);
                gameLists.put("username", Constant.mUserName);
                gameLists.put("xiaohao_id", xiaohaoId);
                gameLists.put("realname", realName);
                gameLists.put("idcard", idCard);
                String send = gameLists.toString();
                String backStr = CommonUtils.doRequest(HttpUrl.recycle_account, send);
                String stringBuilder = CommonUtils.unzip(backStr);
                JsonBean<RecycleBean> entity = null;
                // A null unzip result leaves entity null, so the stream completes without
                // emitting.
                if (stringBuilder != null) {
                    JSONObject jsonObj = new JSONObject(stringBuilder);
                    // A missing "data", "code" or "msg" key throws inside the try and ends the
                    // stream with onError.
                    String str_data = jsonObj.getString("data");
                    int code = jsonObj.getInt("code");
                    String msg = jsonObj.getString("msg");
                    Gson gson = new Gson();
                    entity = new JsonBean<>();
                    entity.setCode(code);
                    entity.setMsg(msg);
                    // An empty "data" string still emits a bean with code and msg, but with no
                    // RecycleBean set.
                    if (!TextUtils.isEmpty(str_data)) {
                        RecycleBean data = gson.fromJson(str_data, RecycleBean.class);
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
