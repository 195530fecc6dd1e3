/*
 * Requests a list of ChangeGameResult entries for one game through the Retrofit API for the
 * current HttpUrl mode, and returns Retrofit's Observable unchanged.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.domain.ChangeGameResult;
import com.g07072.gamebox.mvp.contract.GameInfoContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.List;
import java.util.TreeMap;

public class GameInfoModel implements GameInfoContract.Model {
    @Override
    public Observable<List<ChangeGameResult>> getGameTuiJian(String gid) {
        TreeMap<String,String> map = new TreeMap<>();
        map.put("gid",gid);
        // The phone type goes under the key type here, not phoneType as in GameDetailHdModel, and
        // the agent id goes under cpsId.
        map.put("type", Constant.mPhoneType);
        map.put("cpsId", APPUtil.getAgentId());
        return RetrofitFactory.getInstance().
                getApi(HttpUrl.getMode()).getGameTuiJian(map);
    }
}
