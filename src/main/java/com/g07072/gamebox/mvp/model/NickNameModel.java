/*
 * Changes the nickname of the user in Constant.mId, checks a value against that user, and changes
 * another user's nickname by id. changeNickName posts a JSON body through CommonUtils.doRequest
 * inside Observable.create and maps the unzipped reply with Gson onto YzmResult. The other two
 * methods pass sorted parameter maps to the Retrofit API and return its Observable directly.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.domain.YzmResult;
import com.g07072.gamebox.mvp.contract.NickNameContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.TreeMap;

import org.json.JSONObject;

public class NickNameModel implements NickNameContract.Model {
    @Override
    public Observable<YzmResult> changeNickName(String newName) {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("appid", Constant.mAppId);
                jsonObject.put("uid", Constant.mId);
                jsonObject.put("name", newName);
                String oResult =
                        CommonUtils.doRequest(HttpUrl.get_changename_url, jsonObject.toString());
                String result = CommonUtils.unzip(oResult);
                YzmResult bean = null;
                if (result != null) {
                    JSONObject germResult = new JSONObject(result);
                    // A null unzip result emits only onComplete. Text that is not a JSON object
                    // ends in onError.
                    bean = new Gson().fromJson(germResult.toString(), YzmResult.class);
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
    public Observable<JsonBean<NoBean>> checkNickName(String accound, String value) {
        // Built when the method is called, so Constant.mId is read then, not on subscription.
        // accound is sent under the key type.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("type", accound);
        treeMap.put("value", value);
        treeMap.put("uid", Constant.mId);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode())
                .checkNickName(treeMap);
    }

    @Override
    public Observable<JsonBean<NoBean>> adminChangeNickName(String id, String newUserName) {
        // No uid is added here; the target is identified only by tid.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("tid", id);
        treeMap.put("nicename", newUserName);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).adminChangeNickName(treeMap);
    }
}
