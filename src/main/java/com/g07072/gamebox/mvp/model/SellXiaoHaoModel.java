/*
 * Builds the uid, username and type form for getMyGameList. It returns the Retrofit call from the
 * API that HttpUrl.getMode() selects, and the request is sent only when that Observable is
 * subscribed.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MyGameBean;
import com.g07072.gamebox.mvp.contract.SellXiaoHaoContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

public class SellXiaoHaoModel implements SellXiaoHaoContract.Model {

    @Override
    public Observable<JsonBean<MyGameBean>> getMyGameList(String type) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", Constant.mId);
        map.put("username", Constant.mUserName);
        map.put("type", type);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getMyGameList(map);
    }
}
