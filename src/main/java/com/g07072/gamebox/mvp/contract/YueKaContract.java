/*
 * Declares two queries with no arguments. getYueKaType returns a YueKaBean that the view receives
 * whole. checkVipTime returns a CheckVipBean, from which the view receives a long time and a vip
 * flag, the same callback shape as VipYueKaContract.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.CheckVipBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.YueKaBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface YueKaContract {

    interface View extends IBaseView {

        void getYueKaTypeSuccess(YueKaBean yueKaBean);
        void checkVipTimeSuccess(long vipTime, boolean isVip);


    }

    interface Model extends BaseModel {

        Observable<JsonBean<YueKaBean>> getYueKaType();
        Observable<JsonBean<CheckVipBean>> checkVipTime();


    }

    abstract class Presenter extends BasePresenter<View, Model> {

          public abstract void getYueKaType();
          public abstract void checkVipTime();
    }
}
