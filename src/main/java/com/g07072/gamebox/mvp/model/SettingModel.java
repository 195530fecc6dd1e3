/*
 * Fetches update info through the Retrofit API chosen by HttpUrl.getMode(), sending versionCode
 * under the "type" key and cpsid under "cpsId" in a sorted TreeMap, and returns the API's
 * Observable unchanged.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.domain.UpdateResult;
import com.g07072.gamebox.mvp.contract.SettingContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

public class SettingModel implements SettingContract.Model {

    @Override
    public Observable<UpdateResult> getUpdateInfo(String versionCode, String cpsid) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("type", versionCode);
        map.put("cpsId", cpsid);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getUpdateInfo(map);
    }
}
