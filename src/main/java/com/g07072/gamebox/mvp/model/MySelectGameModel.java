/*
 * Requests the current user's game list of the given type. It sends Constant.mId,
 * Constant.mUserName and type in a sorted TreeMap to the Retrofit API and returns its Observable
 * unchanged; the user fields are read when the method is called.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MyGameBean;
import com.g07072.gamebox.mvp.contract.MySelectGameContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

public class MySelectGameModel implements MySelectGameContract.Model{
    @Override
    public Observable<JsonBean<MyGameBean>> getMyGameList(String type) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", Constant.mId);
        map.put("username", Constant.mUserName);
        map.put("type", type);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getMyGameList(map);
    }
}
