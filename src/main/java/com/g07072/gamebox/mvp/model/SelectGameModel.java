/*
 * Fetches the current user's selectable games through the Retrofit API built from RetrofitFactory
 * for the current HttpUrl mode, sending the user id as the only parameter.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.domain.DealsellGame;
import com.g07072.gamebox.mvp.contract.SelectGameContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

public class SelectGameModel implements SelectGameContract.Model{

    @Override
    public Observable<DealsellGame> getSelectGame() {
        // Built when the method is called, so it carries whatever Constant.mId holds at that
        // moment.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid",Constant.mId);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode())
                .getSelectGame(map);
    }


}
