/*
 * Two startup calls, both made through the Retrofit API that HttpUrl.getMode() selects.
 * getSetUpImg sends type=android and returns the ImgResult as received. honeGrey sends an empty
 * form and returns a JsonBean of HomeGreyBean.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.HomeGreyBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.domain.ImgResult;
import com.g07072.gamebox.mvp.contract.SplashContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

public class SplashModel implements SplashContract.Model {

    @Override
    public Observable<ImgResult> getSetUpImg() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("type", "android");
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getSetUpImg(map);
    }

    @Override
    public Observable<JsonBean<HomeGreyBean>> honeGrey() {
        TreeMap<String, String> map = new TreeMap<>();
        // The map is left empty, so this request carries no form fields.
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).honeGrey(map);
    }
}
