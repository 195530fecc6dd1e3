/*
 * Loads data for the account page. The coin balance request posts the username through
 * CommonUtils.doRequest inside Observable.create and maps the unzipped reply to CheckPtbResult
 * with Gson. It runs on each subscription and emits at most one item. The recycle status and
 * banner requests pass an empty parameter map to the Retrofit API and return its Observable as is.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MineBannerBean;
import com.g07072.gamebox.bean.RecycleStatusBean;
import com.g07072.gamebox.domain.CheckPtbResult;
import com.g07072.gamebox.mvp.contract.MineContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.TreeMap;

import org.json.JSONObject;

public class MineModel implements MineContract.Model{
    @Override
    public Observable<CheckPtbResult> getCoinInfo() {


        Observable<CheckPtbResult> observable = Observable.create(e -> {

            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("username", Constant.mUserName);
                String s = CommonUtils.doRequest(HttpUrl.get_getptb_url, jSONObject.toString());
                String json = CommonUtils.unzip(s);
                CheckPtbResult result = null;
                if(null != json){
                    // A reply that is not a JSON object fails here with JSONException and reaches
                    // onError.
                    JSONObject json2 = new JSONObject(json);
                    Gson gson = new Gson();
                    result = gson.fromJson(json2.toString(),CheckPtbResult.class);
                }
                if (null != result) {
                    e.onNext(result);
                }

                e.onComplete();
            } catch (Exception exception) {
                e.onError(exception);
                e.onComplete();
            }

        });
        return observable;
    }

    @Override
    public Observable<JsonBean<RecycleStatusBean>> getRecycleStatus() {
        // An empty map is sent; no parameters are added for this request.
        TreeMap<String, String> map = new TreeMap<>();
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getRecycleStatus(map);
    }

    @Override
    public Observable<JsonBean<MineBannerBean>> getBannerList() {
        TreeMap<String, String> map = new TreeMap<>();
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getMineBanner(map);
    }
}
