/*
 * Maps five list filters onto request keys and returns the Retrofit API's Observable for them.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.domain.AllGameResult;
import com.g07072.gamebox.mvp.contract.SearchGameItemContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

public class SearchGameItemModel implements SearchGameItemContract.Model {
    @Override
    public Observable<AllGameResult> getSearchGameList(int pageCode, String id, String cpsId, String channelType, String type) {
        // The argument names do not match the keys they fill: id is sent as "imei", cpsId as
        // "type", channelType as "edition" and type as "gametype". Callers must pass values in
        // that order.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("pagecode", String.valueOf(pageCode));
        params.put("imei", id);
        params.put("type", cpsId);
        params.put("edition", channelType);
        params.put("gametype", type);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getSearchGameList(params);
    }
}
