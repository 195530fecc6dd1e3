/*
 * Completes a registration with a regToken and password through one model call, which returns a
 * JsonBean of OneLoginBean.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.LoginBean;
import com.g07072.gamebox.bean.OneLoginBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface PhoneSetPsdContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * regToken and password go to the model unchanged; the view hears back only through
         * phoneRegisterSuccess.
         */
        public abstract void phoneRegister(String regToken, String password);
    }


    interface Model extends BaseModel {
        Observable<JsonBean<OneLoginBean>> phoneRegister(String regToken, String password);

    }


    interface View extends IBaseView {

        /**
         * The parameter is a LoginBean, not the OneLoginBean held in the model's JsonBean, so the
         * presenter passes the view a different type than the model yields.
         */
        void phoneRegisterSuccess(LoginBean data);
    }

}
