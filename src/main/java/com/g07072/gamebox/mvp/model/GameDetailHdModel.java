/*
 * Requests the data for getGameHdZiXun through the Retrofit API for the current HttpUrl mode,
 * sending the game id, agent id and phone type, and returns Retrofit's Observable unchanged.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.domain.MessageNewsResult;
import com.g07072.gamebox.mvp.contract.GameDetailHdContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

public class GameDetailHdModel implements GameDetailHdContract.Model {
    @Override
    public Observable<MessageNewsResult> getGameHdZiXun(String gid) {
        TreeMap<String,String> map = new TreeMap<>();
        // The TreeMap keeps its entries in key order: cpsId, gid, phoneType.
        map.put("gid",gid);
        map.put("cpsId", APPUtil.getAgentId());
        map.put("phoneType", Constant.mPhoneType);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode())
                .getGameHdZiXun(map);
    }
}
