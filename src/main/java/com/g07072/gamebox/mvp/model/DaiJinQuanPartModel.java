/*
 * Implements the DaiJinQuanPart Model with two request styles. getGameDaiJinQuanPart and
 * getShareInfo build a sorted TreeMap of form values and hand it to the Retrofit API for the
 * current HttpUrl mode. lingQuDaiJinQuan and lingQuVipDjq instead wrap a blocking
 * CommonUtils.doRequest in Observable.create, posting a JSON body built from the arguments and the
 * logged-in values in Constant, unzipping the reply and parsing it with Gson. No state is kept
 * between calls.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.DjqPartBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.ShareBean;
import com.g07072.gamebox.mvp.contract.DaiJinQuanPartContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.TreeMap;

import org.json.JSONObject;

public class DaiJinQuanPartModel implements DaiJinQuanPartContract.Model {

    @Override
    public Observable<JsonBean<DjqPartBean>> getGameDaiJinQuanPart(String gid) {
        TreeMap<String, String> params = new TreeMap<>();
        // The gid argument is sent under the "uid" key.
        params.put("uid", gid);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getGameDaiJinQuanPart(params);
    }

    @Override
    public Observable<JsonBean<NoBean>> lingQuDaiJinQuan(String gid, String djqId) {
        // The request runs on whatever thread subscribes, since Observable.create does its work
        // inside subscribe; any failure in building, sending, unzipping or parsing goes to
        // onError.
        return Observable.create(emitter -> {
            JsonBean<NoBean> result = null;
            try {
                JSONObject params = new JSONObject();
                params.put("gid", gid);
                // uid, username, imei and phone are read from Constant when the emitter runs, so
                // they reflect the values at subscription time.
                params.put("uid", Constant.mId);
                params.put("username", Constant.mUserName);
                params.put("imei", Constant.mImei);
                params.put("phone", Constant.mBindPhone);
                params.put("djq_id", djqId);
                String json = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.lingqu_dai_jin_quan, params.toString()));
                // If unzip returns null, parsing is skipped and result stays null when emitted.
                if (json != null) {
                    JSONObject jobj = new JSONObject(json);
                    result = new Gson().fromJson(jobj.toString(), JsonBean.class);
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
    public Observable<JsonBean<ShareBean>> getShareInfo(String gid, String cpsId) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", Constant.mId);
        map.put("cpsId", cpsId);
        map.put("gid", gid);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getShareInfo(map);
    }

    @Override
    public Observable<JsonBean<NoBean>> lingQuVipDjq(String gid) {
        return Observable.create(emitter -> {
            JsonBean<NoBean> result = null;
            try {
                JSONObject params = new JSONObject();
                // Same request flow as lingQuDaiJinQuan, but the body carries only gid and the
                // current uid.
                params.put("gid", gid);
                params.put("uid", Constant.mId);

                String json = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.VIP_DJQ_LING, params.toString()));
                if (json != null) {
                    JSONObject jobj = new JSONObject(json);
                    result = new Gson().fromJson(jobj.toString(), JsonBean.class);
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
