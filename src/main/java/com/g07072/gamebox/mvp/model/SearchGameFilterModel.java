/*
 * Builds sorted parameter maps and passes them to the Retrofit API chosen by HttpUrl.getMode(),
 * returning its Observable as is. Nothing runs here beyond filling the map; the request itself
 * belongs to the returned Observable.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.SearchGameBean;
import com.g07072.gamebox.mvp.contract.SearchGameFilterContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

public class SearchGameFilterModel implements SearchGameFilterContract.Model {
    @Override
    public Observable<JsonBean<SearchGameBean>> searchXiaoHaoGameList(String key, int page) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("gamename", key);
        // The page is sent as text, so page 3 becomes "3".
        params.put("pagecode", page + "");
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).searchXiaoHaoGameList(params);
    }

    /**
     * Passes an empty map, so the list request carries no query parameters.
     */
    @Override
    public Observable<JsonBean<SearchGameBean>> switchDjqGameList() {
        TreeMap<String, String> params = new TreeMap<>();
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getGameList(params);
    }
}
