/*
 * Provides two Retrofit calls keyed on the uid from Constant.mId: one fetches entries for a
 * pageCode, the other deletes one entry whose id is sent as reply_id. Both return the API's
 * observable directly, with no parsing here.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.KuaiJieBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.KuaiJieReturnContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

public class KuaiJieReturnModel implements KuaiJieReturnContract.Model {

    @Override
    public Observable<JsonBean<KuaiJieBean>> getDefaultReturn(int pageCode) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", Constant.mId);
        // pageCode goes out as text, so 1 becomes "1".
        map.put("pagecode", pageCode + "");
        return RetrofitFactory.getInstance()
                .getApi(HttpUrl.getMode())
                .getDefaultReturn(map);
    }

    @Override
    public Observable<JsonBean<NoBean>> deleteDefaultReturn(String id) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", Constant.mId);
        map.put("reply_id", id);
        return RetrofitFactory.getInstance()
                .getApi(HttpUrl.getMode())
                .deleteDefaultReturn(map);
    }
}
