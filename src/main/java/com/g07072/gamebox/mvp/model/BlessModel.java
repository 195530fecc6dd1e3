/*
 * Fetches the bless info by passing an empty TreeMap to getBlessInfo on the API that
 * RetrofitFactory returns for the current HttpUrl mode.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.BlessBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.mvp.contract.BlessContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

public class BlessModel implements BlessContract.Model {

    @Override
    public Observable<JsonBean<BlessBean>> getBlessInfo() {
        TreeMap<String,String> treeMap = new TreeMap<>();
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getBlessInfo(treeMap);
    }
}
