/*
 * Asks the Retrofit API for service info, sending a fixed platform string and the agent id from
 * APPUtil, and returns that call's observable unchanged.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.KeFuBean;
import com.g07072.gamebox.mvp.contract.KeFuContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

public class KeFuModel implements KeFuContract.Model {

    @Override
    public Observable<JsonBean<KeFuBean>> getServiceInfo() {
        // checktype is always android; the TreeMap keeps the keys sorted as checktype, cpsId.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("checktype", "android");
        map.put("cpsId", APPUtil.getAgentId());
        return RetrofitFactory.getInstance()
                .getApi(HttpUrl.getMode())
                .getServiceInfo(map);
    }
}
