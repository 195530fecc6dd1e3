/*
 * Fetches the recycle status. An empty TreeMap is handed to getRecycleStatus on the API that
 * RetrofitFactory returns for the current HttpUrl mode, and that Observable is returned as is.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.RecycleStatusBean;
import com.g07072.gamebox.mvp.contract.AccountManagerContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

public class AccountManagerModel implements AccountManagerContract.Model {
    @Override
    public Observable<JsonBean<RecycleStatusBean>> getRecycleStatus() {
        // No parameters are sent, so the map stays empty.
        TreeMap<String, String> treeMap = new TreeMap<>();
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getRecycleStatus(treeMap);
    }
}
