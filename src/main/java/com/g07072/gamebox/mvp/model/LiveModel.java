/*
 * Requests one page of a live list for a lives_id through the Retrofit API chosen by
 * HttpUrl.getMode(), returning that observable as is.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.LiveOutBean;
import com.g07072.gamebox.mvp.contract.LiveContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

public class LiveModel implements LiveContract.Model {

    @Override
    public Observable<JsonBean<LiveOutBean>> getLiveList(String livesId, int page) {
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("lives_id", livesId);
        // page is sent as text; page 1 goes out as "1".
        maps.put("page", page + "");
        return RetrofitFactory.getInstance()
                .getApi(HttpUrl.getMode())
                .getLiveList(maps);
    }
}
