/*
 * Builds parameter maps for three ZiXun endpoints and passes each one to the Retrofit API chosen
 * by HttpUrl.getMode(), returning that API's Observable unchanged. getZiXun and setAllRead both
 * send typeid and the user id from Constant.mId, while getGameHdZiXun sends the game id with the
 * agent id and phone type.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.domain.ArticleDatasResult;
import com.g07072.gamebox.domain.MessageNewsResult;
import com.g07072.gamebox.mvp.contract.ZiXunContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

public class ZiXunModel implements ZiXunContract.Model {

    @Override
    public Observable<ArticleDatasResult> getZiXun(String type, int page) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("typeid", type);
        // The page number is sent as decimal text, so page 2 becomes "2" under pagecode.
        map.put("pagecode", page + "");
        map.put("uid", Constant.mId);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode())
                .getZiXun(map);

    }

    @Override
    public Observable<MessageNewsResult> getGameHdZiXun(String gid) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("gid", gid);
        // This sends the same APPUtil.getAgentId() value that YueKaPayModel sends, but under the
        // key "cpsId" rather than "cpsid".
        map.put("cpsId", APPUtil.getAgentId());
        map.put("phoneType", Constant.mPhoneType);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode())
                .getGameHdZiXun(map);
    }

    @Override
    public Observable<JsonBean<NoBean>> setAllRead(String type) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("typeid", type);
        map.put("uid", Constant.mId);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode())
                .setAllRead(map);
    }
}
