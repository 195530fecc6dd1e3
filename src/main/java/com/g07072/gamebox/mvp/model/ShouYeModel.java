/*
 * Gives the home screen three Retrofit observables: banners, main data and flash-sale items. Each
 * call fetches the API from RetrofitFactory for the current HttpUrl mode, so a mode change affects
 * the next request. Only the banner call takes parameters.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.domain.FlashCommodityResult;
import com.g07072.gamebox.domain.MainDataResult;
import com.g07072.gamebox.domain.SlideResult;
import com.g07072.gamebox.mvp.contract.ShouYeContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.List;
import java.util.TreeMap;

public class ShouYeModel implements ShouYeContract.Model{


    @Override
    public Observable<List<SlideResult>> getBannerData(String edition, String type) {
        // edition and type are put in as given; a TreeMap keeps its keys sorted, here edition then
        // type.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("edition",edition);
        map.put("type",type);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode())
                .getBannerData(map);
    }

    @Override
    public Observable<MainDataResult> getMainData() {
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode())
                .getMainData();
    }

    @Override
    public Observable<FlashCommodityResult> getFlashSell() {
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode())
                .getFlashSell();
    }

}
