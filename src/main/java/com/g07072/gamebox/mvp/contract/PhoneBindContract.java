/*
 * Binds a phone in two calls. getRandomBind sends a phone and type, and its view callback carries
 * no data. bindPhone sends the phone with a code, and the view receives a reason string, although
 * the model's result is a JsonBean of NoBean.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface PhoneBindContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getRandomBind(String phone, String type);

        public abstract void bindPhone(String phone, String code);
    }


    interface Model extends BaseModel {
        Observable<JsonBean<NoBean>> getRandomBind(String phone, String type);

        Observable<JsonBean<NoBean>> bindPhone(String phone, String code);
    }


    interface View extends IBaseView {
        void getRandomBindSuccess();

        void bindPhoneSuccess(String reason);
    }

}
