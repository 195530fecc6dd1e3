/*
 * Requests one page of the GongGao list for a group through the API from RetrofitFactory, with its
 * parameters in a TreeMap.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.GongGaoBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.mvp.contract.ChatContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

public class ChatModel implements ChatContract.Model {
    @Override
    public Observable<JsonBean<GongGaoBean>> getGongGaoList(String groupId, int pageCode) {
        TreeMap<String,String> map = new TreeMap<>();
        map.put("groupid",groupId);
        // The int page number is sent as a string, for example 3 becomes "3".
        map.put("pagecode",pageCode+"");
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getGongGaoList(map);
    }
}
