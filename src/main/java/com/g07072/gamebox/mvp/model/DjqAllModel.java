/*
 * Lists DaiJinQuan parts for a given uid, claims a game's DaiJinQuan or the VIP one, and fetches
 * share info. The lookups pass a TreeMap to the API from RetrofitFactory. Both claims post a JSON
 * body through CommonUtils.doRequest inside Observable.create, unzip the reply, check that it is a
 * JSON object and let Gson fill a raw JsonBean. A claim emits one item on a non-null reply,
 * completes empty on a null one and errors on any exception.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.DjqPartBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.ShareBean;
import com.g07072.gamebox.mvp.contract.DjqAllContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.TreeMap;

import org.json.JSONObject;

public class DjqAllModel implements DjqAllContract.Model {

    @Override
    public Observable<JsonBean<DjqPartBean>> getGameDaiJinQuanPart(String uid) {
        TreeMap<String,String> map = new TreeMap<>();
        // Here the uid is the caller's argument rather than Constant.mId.
        map.put("uid",uid);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getGameDaiJinQuanPart(map);
    }

    @Override
    public Observable<JsonBean<NoBean>> lingQuDaiJinQuan(String gameId, String djqId) {
        return Observable.create(new ObservableOnSubscribe<JsonBean<NoBean>>() {
            @Override
            public void subscribe(ObservableEmitter<JsonBean<NoBean>> emitter) throws Exception {
                try {
                    JSONObject params = new JSONObject();
                    // The body fields and endpoint match DaiJinQuanModel.lingQuDaiJinQuan.
                    params.put("gid",gameId);
                    params.put("uid", Constant.mId);
                    params.put("username",Constant.mUserName);
                    params.put("imei",CommonUtils.getImei());
                    params.put("phone",Constant.mBindPhone);
                    params.put("djq_id",djqId);
                    String json = CommonUtils.doRequest(HttpUrl.lingqu_dai_jin_quan,params.toString());
                    JsonBean jsonBean = null;
                    /*解压*/
                    json = CommonUtils.unzip(json);
                    if (json!=null){
                        // Parsing the reply through JSONObject first rejects text that is not a
                        // JSON object with a JSONException, which the catch below turns into
                        // onError.
                        JSONObject jsonObject = new JSONObject(json);
                        String jsonStr = jsonObject.toString();
                        Gson gson = new Gson();
                        // Gson is given the raw JsonBean.class, so data gets no NoBean typing.
                        jsonBean = gson.fromJson(jsonStr,JsonBean.class);
                    }
                    if (jsonBean!=null){
                        emitter.onNext(jsonBean);
                    }
                    emitter.onComplete();
                }catch (Exception e){
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }
        });
    }

    @Override
    public Observable<JsonBean<ShareBean>> getShareInfo(String gid, String cpsId) {
        // uid is taken from Constant.mId at call time, while cpsId and gid come from the caller.
        TreeMap<String,String> map = new TreeMap<>();
        map.put("uid",Constant.mId);
        map.put("cpsId",cpsId);
        map.put("gid",gid);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getShareInfo(map);
    }

    @Override
    public Observable<JsonBean<NoBean>> lingQuVipDjq(String gameId) {
        return Observable.create(new ObservableOnSubscribe<JsonBean<NoBean>>(){
            @Override
            public void subscribe(ObservableEmitter<JsonBean<NoBean>> emitter) throws Exception {
                try {
                    // The VIP claim sends only gid and uid to HttpUrl.VIP_DJQ_LING, with no
                    // username, IMEI, phone or djq_id.
                    JSONObject params = new JSONObject();
                    params.put("gid",gameId);
                    params.put("uid",Constant.mId);
                    String json = CommonUtils.doRequest(HttpUrl.VIP_DJQ_LING,params.toString());
                    JsonBean jsonBean = null;
                    /*解压*/
                    json = CommonUtils.unzip(json);
                    if (json!=null){
                        JSONObject jsonObject = new JSONObject(json);
                        String jsonStr = jsonObject.toString();
                        Gson gson = new Gson();
                        jsonBean = gson.fromJson(jsonStr,JsonBean.class);
                    }
                    // As with the other claim, a null reply means completion with no item.
                    if (jsonBean!=null){
                        emitter.onNext(jsonBean);
                    }
                    emitter.onComplete();
                }catch (Exception e){
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }
        });
    }
}
