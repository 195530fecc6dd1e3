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
         * Phone and code go to the model unchanged; the view hears back only through
         * phoneRegisterSuccess.
         */
        public abstract void phoneRegister(String phone, String code);
    }


    interface Model extends BaseModel {
        Observable<JsonBean<OneLoginBean>> phoneRegister(String phone, String code);

    }


    interface View extends IBaseView {

        void phoneRegisterSuccess(LoginBean data);
    }

}
