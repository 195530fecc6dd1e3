/*
 * Builds the parameters for two paged listing requests and hands them to the Retrofit API chosen
 * by HttpUrl.getMode(), returning the resulting Observable<DealBean> without subscribing to it.
 * Both methods send the same seven keys and differ only in the endpoint they call.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.domain.DealBean;
import com.g07072.gamebox.mvp.contract.MaiDongTaiContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

public class MaiDongTaiModel implements MaiDongTaiContract.Model {

    @Override
    public Observable<DealBean> getDongTaiCaiLiao(String gameName, String uid, String order, String sell, int pageCode) {
        // A TreeMap iterates its keys in sorted order; "type" is always the fixed value "an".
        TreeMap<String, String> map=new TreeMap<>();
        map.put("type","an");
        map.put("gamename",gameName);
        map.put("uid",uid);
        map.put("order",order);
        map.put("sell",sell);
        // pageCode+"" turns the int into decimal text, so page 2 is sent as "2".
        map.put("pagecode",pageCode+"");
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getDongTaiCaiLiao(map);
    }

    @Override
    public Observable<DealBean> getDongTaiXiaoHao(String gameName, String uid, String order, String sell, int pageCode) {
        TreeMap<String, String> map=new TreeMap<>();
        map.put("type","an");
        map.put("gamename",gameName);
        map.put("uid",uid);
        map.put("order",order);
        map.put("sell",sell);
        map.put("pagecode",pageCode+"");
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getDongTaiXiaoHao(map);
    }
}
