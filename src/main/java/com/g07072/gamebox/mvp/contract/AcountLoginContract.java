/*
 * Declares the types for logging in with an account string and a password. The Presenter's
 * acountLogin takes the same two strings as the Model call, which yields an Observable of
 * JsonBean<OneLoginBean>. The View's success callback receives the bare OneLoginBean.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.OneLoginBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface AcountLoginContract {

    interface Model extends BaseModel {
        Observable<JsonBean<OneLoginBean>> acountLogin(String account, String password);
    }

    interface View extends IBaseView {
        void acountLoginSuccess(OneLoginBean oneLoginBean);
    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void acountLogin(String account, String password);
    }

}
