/*
 * Defines the presenter, model and view roles for three requests, checkBindStatus, getUpdateInfo
 * and getBackUnRead, each with one success callback on the view.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.FeedBackSeeBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.PhoneBindBean;
import com.g07072.gamebox.domain.UpdateResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface SafeNewContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void checkBindStatus();

        public abstract void getUpdateInfo(String type, String cpsId);

        public abstract void getBackUnRead();
    }

    interface Model extends BaseModel {

        /**
         * The view does not get PhoneBindBean itself; checkBindStatusSuccess takes a single status
         * String, and getBackUnReadSuccess likewise takes only an int status rather than
         * FeedBackSeeBean.
         */
        Observable<JsonBean<PhoneBindBean>> checkBindStatus();

        /**
         * getUpdateInfo returns UpdateResult directly, not wrapped in JsonBean, and
         * getUpdateInfoSuccess takes that same type.
         */
        Observable<UpdateResult> getUpdateInfo(String type, String cpsId);

        Observable<JsonBean<FeedBackSeeBean>> getBackUnRead();
    }

    interface View extends IBaseView {

        void checkBindStatusSuccess(String status);

        void getUpdateInfoSuccess(UpdateResult result);

        void getBackUnReadSuccess(int status);
    }
}
