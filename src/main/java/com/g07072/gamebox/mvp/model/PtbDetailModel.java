/*
 * Fetches a CheckPtbResult for the current user name and a JsonBean of CanTiXianBean for the
 * current user id, each as an Observable whose request is sent on subscription. getCoinInfo maps
 * the whole unzipped reply onto CheckPtbResult with Gson. canTiXian hands its reply to
 * ParserUtils.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.CanTiXianBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.domain.CheckPtbResult;
import com.g07072.gamebox.mvp.contract.PtbDetailContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONObject;

public class PtbDetailModel implements PtbDetailContract.Model {
    @Override
    public Observable<CheckPtbResult> getCoinInfo() {
        return Observable.create((ObservableOnSubscribe<CheckPtbResult>) emitter -> {
            try {
                JSONObject object = new JSONObject();
                object.put("username", Constant.mUserName);
                String response = CommonUtils.doRequest(HttpUrl.get_getptb_url, object.toString());
                String json = CommonUtils.unzip(response);
                // Stays null when the unzip result is null, and then no item is emitted, only
                // completion.
                CheckPtbResult checkPtbResult = null;
                if(json!=null) {
                    // Parsing into a JSONObject first makes a reply that is not a JSON object
                    // throw here and go to onError before Gson sees it. The object is then turned
                    // back into text for Gson.
                    JSONObject jObj = new JSONObject(json);
                    Gson gson = new Gson();
                    checkPtbResult = gson.fromJson(jObj.toString(), CheckPtbResult.class);
                }
                if(checkPtbResult!=null)
                    emitter.onNext(checkPtbResult);
                emitter.onComplete();
            } catch (Exception e) {
                if(emitter!=null){
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }
        });
    }

    @Override
    public Observable<JsonBean<CanTiXianBean>> canTiXian() {
        return Observable.create((ObservableOnSubscribe<JsonBean<CanTiXianBean>>) emitter -> {
            try {
                JSONObject object = new JSONObject();
                object.put("uid",Constant.mId);

                String response = CommonUtils.doRequest(HttpUrl.CAN_TIXIAN,object.toString());
                String decode = CommonUtils.unzip(response);

                // decode is passed on even when null. When the parser returns null, nothing is
                // emitted and the stream only completes.
                JsonBean<CanTiXianBean> bean = new ParserUtils<CanTiXianBean>(){}.parse(decode);
                if(bean!=null){
                    emitter.onNext(bean);
                }
                emitter.onComplete();
            }catch (Exception e){
                if(emitter!=null){
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }
        });
    }
}
