/*
 * Puts the arguments into sorted parameter maps and forwards them to the Retrofit API for the
 * current HttpUrl.getMode(). Both methods return that API's Observable directly, with no local
 * parsing.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.domain.AllGameResult;
import com.g07072.gamebox.domain.GameTypeResult;
import com.g07072.gamebox.mvp.contract.SearchGameContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.List;
import java.util.TreeMap;

public class SearchGameModel implements SearchGameContract.Model {
    @Override
    public Observable<GameTypeResult> getSearchType(String type, String cpsId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("type", type);
        params.put("cpsId", cpsId);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getSearchType(params);
    }

    /**
     * Sends the search text under "val" alone, with no paging key, and the reply is a bare list of
     * game entries rather than a JsonBean wrapper.
     */
    @Override
    public Observable<List<AllGameResult.ListsBean>> searchGameList(String val) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("val", val);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).searchGameList(params);
    }
}
