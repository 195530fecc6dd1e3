/*
 * Declares a single-request MVP contract: getServiceInfo takes no arguments, the Model returns an
 * Observable of a JsonBean holding KeFuBean, and the View receives a KeFuBean through
 * getServiceInfoSuccess.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.KeFuBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface KeFuContract {

    interface Model extends BaseModel {

        Observable<JsonBean<KeFuBean>> getServiceInfo();
    }

    interface View extends IBaseView {
        void getServiceInfoSuccess(KeFuBean bean);

    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getServiceInfo();
    }
}
