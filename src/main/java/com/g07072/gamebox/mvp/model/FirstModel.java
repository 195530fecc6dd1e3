/*
 * Holds the data calls behind the main screen. Most of the methods fill a TreeMap and hand it to
 * the Retrofit API chosen by HttpUrl.getMode(). That API then returns the Observable. checkVipTime
 * and isUserAdmin build a JSON body instead, send it through CommonUtils.doRequest, unzip the
 * reply and parse it with ParserUtils. They run that work inside Observable.create, so it happens
 * on the subscribing thread at subscription time. The calls share no state in this class apart
 * from the static Constant.mId that some of them read.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.AdminBean;
import com.g07072.gamebox.bean.CheckVipBean;
import com.g07072.gamebox.bean.GiftImgBean;
import com.g07072.gamebox.bean.GiftOutBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.LayoutOutBean;
import com.g07072.gamebox.bean.MainNoReadBean;
import com.g07072.gamebox.bean.RealStatusBean;
import com.g07072.gamebox.bean.RecycleStatusBean;
import com.g07072.gamebox.domain.FlashCommodityResult;
import com.g07072.gamebox.domain.GameDetail;
import com.g07072.gamebox.domain.UpdateResult;
import com.g07072.gamebox.mvp.contract.FirstContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.TreeMap;

import org.json.JSONObject;

public class FirstModel implements FirstContract.Model {
    @NonNull
    @Override
    public Observable<UpdateResult> getUpdateInfo(String type, String cpsId) {
        // The sorted map holds the keys cpsId and type.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("type", type);
        map.put("cpsId", cpsId);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getUpdateInfo(map);
    }

    @NonNull
    @Override
    public Observable<FlashCommodityResult> getFlashSell() {
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getFlashSell();
    }

    @NonNull
    @Override
    public Observable<JsonBean<LayoutOutBean>> getLayoutType(String versionnum) {
        TreeMap<String, String> map = new TreeMap<>();
        // The versionnum argument is sent under the key "type", not under its own name.
        map.put("type", versionnum);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getLayoutType(map);
    }

    @NonNull
    @Override
    public Observable<JsonBean<GiftOutBean>> giftActivity() {
        // An empty map is passed, so the request carries no parameters from this side.
        TreeMap<String, String> map = new TreeMap<>();
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).giftActivity(map);
    }

    @NonNull
    @Override
    public Observable<JsonBean<GiftImgBean>> giftImgActivity() {
        TreeMap<String, String> map = new TreeMap<>();
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).giftImgActivity(map);
    }

    @NonNull
    @Override
    public Observable<JsonBean<CheckVipBean>> checkVipTime() {
        // The VIP check sends only the current uid, which is read from Constant.mId when
        // subscribed.
        return Observable.create(new ObservableOnSubscribe<JsonBean<CheckVipBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<JsonBean<CheckVipBean>> emitter) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("uid", Constant.mId);
                    String json = jsonObject.toString();
                    String result = CommonUtils.doRequest(HttpUrl.VIP_TIME, json);
                    // Unlike the other JSON-based calls, this one passes the unzip result straight
                    // to the parser without a null check first.
                    String resultCode = CommonUtils.unzip(result);
                    ParserUtils<CheckVipBean> parserUtils = new ParserUtils<CheckVipBean>() {
                    };
                    JsonBean<CheckVipBean> data = parserUtils.parse(resultCode);
                    // A reply that does not parse gives onComplete with no item.
                    if (data != null) {
                        emitter.onNext(data);
                    }
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                    // This onComplete has no effect because the emitter has already terminated
                    // after onError.
                    emitter.onComplete();
                }
            }
        });
    }

    @NonNull
    @Override
    public Observable<JsonBean<RecycleStatusBean>> getRecycleStatus() {
        TreeMap<String, String> map = new TreeMap<>();
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getRecycleStatus(map);
    }

    @NonNull
    @Override
    public Observable<JsonBean<RealStatusBean>> getRealStatus() {
        TreeMap<String, String> map = new TreeMap<>();
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getRealStatus(map);
    }

    @NonNull
    @Override
    public Observable<GameDetail> getGameDetail(String gid, String imei, String type) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("gid",gid);
        map.put("imei",imei);
        map.put("type",type);
        // Only gid, imei and type are sent; the map does not add the current uid.
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getGameDetail(map);
    }

    @NonNull
    @Override
    public Observable<JsonBean<MainNoReadBean>> mainNoRed() {
        TreeMap<String, String> map = new TreeMap<>();
        // Constant.mId is read when mainNoRed is called, because the map is built before the
        // Retrofit Observable is returned.
        map.put("uid", Constant.mId);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).mainNoRed(map);
    }

    @NonNull
    @Override
    public Observable<JsonBean<AdminBean>> isUserAdmin(String mId) {
        // The uid comes from the mId argument rather than from Constant.mId, so the caller picks
        // which user is checked.
        return Observable.create(new ObservableOnSubscribe<JsonBean<AdminBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<JsonBean<AdminBean>> emitter) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("uid",mId);
                    String json = jsonObject.toString();
                    String result = CommonUtils.doRequest(HttpUrl.IS_USER_ADDMIN, json);
                    String resultCode = CommonUtils.unzip(result);
                    ParserUtils<AdminBean> parserUtils = new ParserUtils<AdminBean>() {
                    };
                    JsonBean<AdminBean> data = parserUtils.parse(resultCode);
                    // A null parse result is replaced by an empty JsonBean. A successful request
                    // therefore always emits exactly one item, even when nothing was parsed.
                    emitter.onNext(data == null ? new JsonBean<AdminBean>() : data);
                    emitter.onComplete();
                }catch (Exception e){
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }
        });
    }
}
