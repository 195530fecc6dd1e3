/*
 * Defines the presenter, model and view roles for three requests: getPtbDetail, which returns
 * HbPtbBean; sendHongBao, which returns BoxId; and getRandomNew, which is sent with a phone and a
 * type.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.BoxId;
import com.g07072.gamebox.bean.HbPtbBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface SendHbContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getPtbDetail();

        /**
         * All six Strings go to the model in this order. sendHongBaoSuccess receives four Strings,
         * orderId, status, msg and id, rather than the BoxId object.
         */
        public abstract void sendHongBao(String token, String count, String amount, String type, String xy, String
                str);

        /**
         * phone and type go to the model call in this order.
         */
        public abstract void getRandomNew(String phone, String type);
    }

    interface Model extends BaseModel {

        Observable<JsonBean<HbPtbBean>> getPtbDetail();

        Observable<JsonBean<BoxId>> sendHongBao(String token, String count, String amount, String type, String xy, String
                str);

        /**
         * getRandomNew yields JsonBean<NoBean>, so getRandomNewSuccess takes no arguments.
         */
        Observable<JsonBean<NoBean>> getRandomNew(String phone, String type);
    }

    interface View extends IBaseView {
        void sendHongBaoSuccess(String orderId, String status, String msg, String id);

        void getPtbDetailSuccess(HbPtbBean bean);

        void getRandomNewSuccess();
    }
}
