/*
 * Fetches profile-page data: coin info, a banner list and a recycle status, each through one model
 * call. The isTv flag given to getCoinInfo is not part of the model call. It goes back to the view
 * together with the CheckPtbResult.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MineBannerBean;
import com.g07072.gamebox.bean.RecycleStatusBean;
import com.g07072.gamebox.domain.CheckPtbResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface MineContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getCoinInfo(boolean isTv);

        public abstract void getBannerList();

        public abstract void getRecycleStatus();
    }


    interface Model extends BaseModel {
        Observable<CheckPtbResult> getCoinInfo();

        Observable<JsonBean<MineBannerBean>> getBannerList();

        Observable<JsonBean<RecycleStatusBean>> getRecycleStatus();
    }


    interface View extends IBaseView {
        void getCoinInfoSuccess(CheckPtbResult data, boolean isTv);

        /**
         * The view gets the List of Item rather than the MineBannerBean.
         */
        void getBannerListSuccess(List<MineBannerBean.Item> items);

        /**
         * This callback takes no parameter, so no RecycleStatusBean field reaches the view through
         * it.
         */
        void getRecycleStatus();
    }

}
