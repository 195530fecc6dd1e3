/*
 * Declares two queries that take no arguments. The model returns JsonBean-wrapped CheckVipBean and
 * ShenYuDjqBean. The view receives a long time and a vip flag from the first, and the
 * ShenYuDjqBean as it is from the second.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.CheckVipBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.ShenYuDjqBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface VipYueKaContract {
    interface View extends IBaseView {
        /**
         * Receives two unpacked values rather than the CheckVipBean itself.
         */
        void checkVipTimeSuccess(long vipTime, boolean isVip);

        void checkShengYuDjqSuccess(ShenYuDjqBean djqBean);

    }

    interface Model extends BaseModel {

        Observable<JsonBean<CheckVipBean>> checkVipTime();

        Observable<JsonBean<ShenYuDjqBean>> checkShengYuDjq();

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void checkVipTime();
        public abstract void checkShengYuDjq();

    }
}
