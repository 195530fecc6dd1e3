/*
 * Loads the main screen data and the main game list through the Retrofit API chosen by
 * HttpUrl.getMode, and returns Retrofit's Observables directly with no parsing or error handling
 * of its own.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MainGameList;
import com.g07072.gamebox.domain.MainDataResult;
import com.g07072.gamebox.mvp.contract.GameHotListContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

public class GameHotListModel implements GameHotListContract.Model {
    @Override
    public Observable<MainDataResult> getMainData() {
        return RetrofitFactory.getInstance()
                .getApi(HttpUrl.getMode())
                .getMainData();
    }

    @Override
    public Observable<JsonBean<MainGameList>> getMainGameList(String cpsId) {
        TreeMap<String,String> map = new TreeMap<>();
        // type is fixed to "android", so cpsId is the only value that varies with the caller.
        map.put("type","android");
        map.put("cpsId",cpsId);
        return RetrofitFactory.getInstance()
                .getApi(HttpUrl.getMode())
                .getMainGameList(map);
    }
}
