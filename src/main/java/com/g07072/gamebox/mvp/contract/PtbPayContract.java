/*
 * Defines the presenter, model and view roles for placing an order with maiPtb and checking an
 * order with checkStatus, both sent with a token.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.CheckPayBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MaiPayOutBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface PtbPayContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * type is not sent to the model's checkStatus; checkOrderStatusSuccess receives a type
         * string alongside the int status.
         */
        public abstract void checkStatus(String token, String orderId, String type);

        /**
         * amount goes to the model and also appears in xiaDanSuccess next to the returned
         * MaiPayOutBean.
         */
        public abstract void maiPtb(String token, String amount);
    }

    interface Model extends BaseModel {

        Observable<JsonBean<CheckPayBean>> checkStatus(String token, String orderId);

        Observable<JsonBean<MaiPayOutBean>> maiPtb(String token, String amount);
    }

    interface View extends IBaseView {
        void checkOrderStatusSuccess(int status, String type);

        void xiaDanSuccess(MaiPayOutBean bean, String amount);
    }
}
