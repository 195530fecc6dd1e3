/*
 * Collects eleven independent Model calls, each paired with a same-named Presenter method. Most
 * View callbacks receive a reduced or unwrapped result rather than the Model's type. Only
 * getUpdateInfo, isUserAdmin, getGameDetail and getLayoutType take parameters.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.AdminBean;
import com.g07072.gamebox.bean.CheckVipBean;
import com.g07072.gamebox.bean.GiftImgBean;
import com.g07072.gamebox.bean.GiftOutBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.LayoutOutBean;
import com.g07072.gamebox.bean.MainNoReadBean;
import com.g07072.gamebox.bean.RealStatusBean;
import com.g07072.gamebox.bean.RecycleStatusBean;
import com.g07072.gamebox.domain.FlashCommodityResult;
import com.g07072.gamebox.domain.GameDetail;
import com.g07072.gamebox.domain.UpdateResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface FirstContract {

    interface Model extends BaseModel {
        /**
         * One of three Model calls that return a domain type directly instead of a JsonBean;
         * getGameDetail and getFlashSell are the others.
         */
        Observable<UpdateResult> getUpdateInfo(String versionCode, String channelCode);
        Observable<JsonBean<RealStatusBean>> getRealStatus();
        Observable<JsonBean<MainNoReadBean>> mainNoRed();
        Observable<JsonBean<GiftOutBean>> giftActivity();
        Observable<JsonBean<RecycleStatusBean>> getRecycleStatus();
        Observable<JsonBean<AdminBean>> isUserAdmin(String gameid);
        Observable<GameDetail> getGameDetail(String gid, String imei, String type);
        Observable<FlashCommodityResult> getFlashSell();
        Observable<JsonBean<GiftImgBean>> giftImgActivity();
        Observable<JsonBean<CheckVipBean>> checkVipTime();
        Observable<JsonBean<LayoutOutBean>> getLayoutType(String layoutType);
    }

    interface View extends IBaseView {
        /**
         * The update result leads to one of two View calls: needShowUpdate with the CBean, or
         * ignoreUpdate with nothing.
         */
        void needShowUpdate(UpdateResult.CBean cBean);
        void ignoreUpdate();
        /**
         * Gets an int rather than the RealStatusBean, so the status is reduced to a number before
         * the View sees it.
         */
        void getRealStatusSuccess(int isHasName);
        void mainNoRedSuccess(MainNoReadBean mainNoReadBean);
        void giftActivitySuccess(GiftOutBean giftOutBean);
        /**
         * Shares its name with the Model and Presenter calls but receives an int status in place
         * of the AdminBean.
         */
        void isUserAdmin(int status);
        void getGameDetailSuccess(GameDetail gameDetail);
        void getFlashSellSuccess(FlashCommodityResult flashCommodityResult);
        void giftImgActivitySuccess(GiftImgBean gifts);
        /**
         * Receives a long code instead of the CheckVipBean.
         */
        void checkVipTimeSuccess(long code);
        /**
         * Gets a single LayoutOutBean.Item rather than the whole bean.
         */
        void getLayoutTypeSuccess(LayoutOutBean.Item item);
        /**
         * Takes no arguments, so none of the RecycleStatusBean reaches the View through it.
         */
        void getRecycleStatus();
    }

    public abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getUpdateInfo( String versionCode,String channelCode);
        public abstract void getRealStatus();
        public abstract void mainNoRed();
        public abstract void giftActivity();
        public abstract void isUserAdmin(String gameId);
        public abstract void getGameDetail(String gid, String imei, String type);
        public abstract void getFlashSell();
        public abstract void giftImgActivity();
        public abstract void checkVipTime();
        public abstract void getLayoutType(String layoutType);
        public abstract void getRecycleStatus();
    }

}
