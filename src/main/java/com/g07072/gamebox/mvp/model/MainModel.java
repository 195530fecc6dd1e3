/*
 * Builds the request parameters for the home screen's data and hands each set to the Retrofit API
 * chosen by HttpUrl.getMode(), returning its Observable unchanged. Each map is a TreeMap, so keys
 * go out in sorted order. Values such as Constant.mId and the imei are captured when the method is
 * called, not when the stream is subscribed.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.BannerBean;
import com.g07072.gamebox.bean.JoinChatBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MainGameList;
import com.g07072.gamebox.bean.MainNoticeBean;
import com.g07072.gamebox.domain.MainDataResult;
import com.g07072.gamebox.mvp.contract.MainContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

public class MainModel implements MainContract.Model{
    @Override
    public Observable<JsonBean<BannerBean>> getBannerDataNew() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("cpsId", APPUtil.getAgentId());
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getBannerDataNew(map);
    }

    @Override
    public Observable<MainDataResult> getMainData() {
        // The only request here with no parameters.
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getMainData();
    }

    @Override
    public Observable<JsonBean<MainGameList>> getMainGameList(String cpsId) {
        TreeMap<String, String> map = new TreeMap<>();
        // The platform is fixed to android. The caller supplies cpsId, unlike getBannerDataNew,
        // which takes it from APPUtil.
        map.put("type", "android");
        map.put("cpsId", cpsId);
        map.put("imei", CommonUtils.getImei());
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getMainGameList(map);
    }

    @Override
    public Observable<JsonBean<MainNoticeBean>> getMainNotice() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", Constant.mId);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getMainNotice(map);
    }

    @Override
    public Observable<JsonBean<JoinChatBean>> getGroupList(String gid){
        TreeMap<String, String> map = new TreeMap<>();
        // Sends the current user id from Constant.mId together with the group id passed in.
        map.put("uid", Constant.mId);
        map.put("gid", gid);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getGroupList(map);
    }
}
