/*
 * Sends the user's id, the reply content and reply_id to the editDefaultReturn call on the
 * Retrofit API, which is chosen by HttpUrl.getMode().
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.EditKuaiJieContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.TreeMap;

public class EditKuaiJieModel implements EditKuaiJieContract.Model {
    @NonNull
    @Override
    public Observable<JsonBean<NoBean>> editDefaultReturn(String content,String reply_id) {
        // The TreeMap keeps its keys in ascending order, so the entries are content, reply_id,
        // uid.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", Constant.mId);
        map.put("content", content);
        map.put("reply_id", reply_id);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).editDefaultReturn(map);
    }
}
