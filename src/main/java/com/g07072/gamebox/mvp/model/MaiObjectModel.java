/*
 * Builds parameter maps for two paged listing requests and returns the Retrofit
 * Observable<DealBean> from the API picked by HttpUrl.getMode(). The first method sends the same
 * keys as MaiDongTaiModel.getDongTaiCaiLiao. The second takes no game name and adds server and gid
 * to the map instead.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.domain.DealBean;
import com.g07072.gamebox.mvp.contract.MaiObjectContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

public class MaiObjectModel implements MaiObjectContract.Model {
    @Override
    public Observable<DealBean> getDongTaiCaiLiao(String gameName, String uid, String order, String sell, int pageCode) {
        TreeMap<String, String> map=new TreeMap<>();
        map.put("type","an");
        map.put("gamename",gameName);
        map.put("uid",uid);
        map.put("order",order);
        map.put("sell",sell);
        map.put("pagecode",pageCode+"");
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getDongTaiCaiLiao(map);
    }

    @Override
    public Observable<DealBean> getDongTaiXiaoHao(String uid, String order, String sell, int pageCode, String server, String gid) {
        TreeMap<String, String> map=new TreeMap<>();
        map.put("type","an");
        // gamename is always present in this map but empty, and the server and gid keys are added
        // below.
        map.put("gamename","");
        map.put("uid",uid);
        map.put("order",order);
        map.put("sell",sell);
        map.put("pagecode",pageCode+"");
        map.put("server",server);
        map.put("gid",gid);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getDongTaiXiaoHao(map);
    }
}
