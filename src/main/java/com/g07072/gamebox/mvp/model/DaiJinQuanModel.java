/*
 * Handles the DaiJinQuan calls: a game's list, claiming one, the user's own list, share info and
 * deleting a trade record. The game list and share calls pass a TreeMap to the API from
 * RetrofitFactory. The other three run a JSON body through CommonUtils.doRequest, an unzip and a
 * JSON parse inside Observable.create, so nothing is sent until subscription. The user id, name
 * and bound phone come from static Constant fields.
 */
package com.g07072.gamebox.mvp.model;

import android.text.TextUtils;

import com.g07072.gamebox.bean.DjqOutBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.ShareBean;
import com.g07072.gamebox.mvp.contract.DaiJinQuanContract;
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

public class DaiJinQuanModel implements DaiJinQuanContract.Model{
    @Override
    public Observable<JsonBean<DjqOutBean>> getGameDaiJinQuan(String gameId) {
        // Constant.mId is read when this method runs. In the create-based methods below it is read
        // at subscription instead.
        TreeMap<String,String> map = new TreeMap<>();
        map.put("uid",Constant.mId);
        map.put("gid",gameId);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getGameDaiJinQuan(map);
    }

    @Override
    public Observable<JsonBean<NoBean>> lingQuDaiJinQuan(String gameId, String djqId) {
        return Observable.create(new ObservableOnSubscribe<JsonBean<NoBean>>() {
            @Override
            public void subscribe(ObservableEmitter<JsonBean<NoBean>> emitter) throws Exception {
                try {
                    JSONObject params = new JSONObject();
                    params.put("gid",gameId);
                    params.put("uid",Constant.mId);
                    params.put("username",Constant.mUserName);
                    params.put("imei", CommonUtils.getImei());
                    // JSONObject.put drops a key whose value is null, so an unset bound phone is
                    // left out of the body rather than sent as null.
                    params.put("phone",Constant.mBindPhone);
                    params.put("djq_id",djqId);
                    String json = CommonUtils.doRequest(HttpUrl.lingqu_dai_jin_quan,params.toString());
                    // Gson later gets the raw JsonBean.class, so it has no type argument for the
                    // data payload. The result is emitted under the JsonBean<NoBean> signature
                    // unchecked.
                    JsonBean jsonBean = null;
                    /*解压*/
                    json = CommonUtils.unzip(json);
                    if (json!=null){
                        // The reply is parsed by JSONObject and written back to text before Gson
                        // reads it. Text that is not a JSON object throws here and ends in onError
                        // rather than reaching Gson.
                        JSONObject jsonObject = new JSONObject(json);
                        String jsonStr = jsonObject.toString();
                        Gson gson = new Gson();
                        jsonBean = gson.fromJson(jsonStr,JsonBean.class);
                    }
                    // jsonBean stays null only when the unzipped reply is null. The stream then
                    // completes with no item.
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
    public Observable<JsonBean<DjqOutBean>> getMyDaiJinQuan() {
        return Observable.create(new ObservableOnSubscribe<JsonBean<DjqOutBean>>() {
            @Override
            public void subscribe(ObservableEmitter<JsonBean<DjqOutBean>> emitter) {
                try {
                    JSONObject params = new JSONObject();
                    params.put("uid",Constant.mId);
                    params.put("username",Constant.mUserName);
                    String json = CommonUtils.doRequest(HttpUrl.get_my_daijinquan, params.toString());
                    // This bean is built by hand. Code and msg are always copied, and data is
                    // parsed into DjqOutBean only when non-empty, so an empty data string gives a
                    // bean with data unset.
                    JsonBean<DjqOutBean> jsonBean = null;
                    /*解压*/
                    json = CommonUtils.unzip(json);
                    if (json!=null){
                        JSONObject jsonObject = new JSONObject(json);
                        // getString throws if the data key is absent, which sends the stream to
                        // onError. An empty value is handled below instead.
                        String data = jsonObject.getString("data");
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        Gson gson = new Gson();
                        jsonBean = new JsonBean<>();
                        jsonBean.setCode(code);
                        jsonBean.setMsg(msg);
                        if (!TextUtils.isEmpty(data)) {
                            DjqOutBean record =  gson.fromJson(data, DjqOutBean.class);
                            jsonBean.setData(record);
                        }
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
        // Same parameters as DjqAllModel.getShareInfo: the current uid plus the caller's cpsId and
        // gid.
        TreeMap<String,String> map = new TreeMap<>();
        map.put("uid",Constant.mId);
        map.put("cpsId",cpsId);
        map.put("gid",gid);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getShareInfo(map);
    }

    @Override
    public Observable<JsonBean<NoBean>> deleteRecord(String id, String type) {
        // Same endpoint and handling as ConsumModel.deleteRecord. It emits code and msg only, an
        // empty bean on a null reply, and onError on a reply that fails to parse.
        return Observable.create(new ObservableOnSubscribe<JsonBean<NoBean>>() {
            @Override
            public void subscribe(ObservableEmitter<JsonBean<NoBean>> emitter) throws Exception {
                JsonBean<NoBean> jsonBean = new JsonBean<>();
                try {
                    JSONObject params = new JSONObject();
                    params.put("tid", id);
                    params.put("uid", Constant.mId);
                    params.put("type", type);
                    String json = CommonUtils.doRequest(HttpUrl.DELETE_TRADE_RECORD, params.toString());
                    /*解压*/
                    json = CommonUtils.unzip(json);
                    if(json!=null){
                        JSONObject jsonObj = new JSONObject(json);
                        int code = jsonObj.getInt("code");
                        String msg = jsonObj.getString("msg");
                        jsonBean.setMsg(msg);
                        jsonBean.setCode(code);
                    }
                    emitter.onNext(jsonBean);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                    emitter.onComplete();
                }


            }
        });

    }

}
