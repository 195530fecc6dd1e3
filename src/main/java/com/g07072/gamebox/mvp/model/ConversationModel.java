/*
 * Builds the hot chat group and group list requests. Each passes a TreeMap of parameters to the
 * API from RetrofitFactory for the current HttpUrl mode.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.HotGroupBean;
import com.g07072.gamebox.bean.JoinChatBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.mvp.contract.ConversationContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

public class ConversationModel implements ConversationContract.Model {
    @Override
    public Observable<JsonBean<HotGroupBean>> getHotChatGroup() {
        TreeMap<String,String> map = new TreeMap<>();
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getHotChatGroup(map);
    }

    @Override
    public Observable<JsonBean<JoinChatBean>> getGroupList(String groupId) {
        TreeMap<String, String> map = new TreeMap<>();
        // Constant.mId is read when this method is called, not when the returned Observable is
        // subscribed.
        map.put("uid", Constant.mId);
        map.put("gid", groupId);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getGroupList(map);
    }
}
