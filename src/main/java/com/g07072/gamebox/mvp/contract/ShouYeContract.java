/*
 * Declares the roles for three separate loads. The model exposes banner slides, main data and
 * flash-sale commodities as RxJava Observables, and the presenter has a matching method for each.
 * The view has one success callback per load, so each result arrives on its own.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.domain.FlashCommodityResult;
import com.g07072.gamebox.domain.MainDataResult;
import com.g07072.gamebox.domain.SlideResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface ShouYeContract {

    interface View extends IBaseView {

        void getBannerDataSuccess(List<SlideResult> slideResultList);

        void getMainDataSuccess(MainDataResult mainDataResult);

        void getFlashSellSuccess(FlashCommodityResult flashCommodityResult);
    }

    interface Model extends BaseModel {

        /**
         * Both arguments are plain strings that the contract does not constrain; the presenter's
         * getBannerData takes the same pair.
         */
        Observable<List<SlideResult>> getBannerData(String cateId, String position);

        Observable<MainDataResult> getMainData();

        Observable<FlashCommodityResult> getFlashSell();
    }

    abstract class Presenter extends BasePresenter<ShouYeContract.View, ShouYeContract.Model> {

        public abstract void getBannerData(String cateId, String position);

        public abstract void getMainData();

        public abstract void getFlashSell();
    }

}
