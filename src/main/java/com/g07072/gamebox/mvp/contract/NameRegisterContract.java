/*
 * Registers by username. checkCount fetches a CheckCountBean, and the view receives a string list
 * from it. register and login pass a username and password to the model, which returns
 * RegisterResult and RealLoginResult without a JsonBean wrapper. Both echo the credentials back to
 * the view.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.CheckCountBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.domain.RealLoginResult;
import com.g07072.gamebox.domain.RegisterResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface NameRegisterContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void checkCount();

        public abstract void register(String username, String password);

        /**
         * The model call has the same parameters and RealLoginResult return as LoginContract's
         * login.
         */
        public abstract void login(String userName, String password);
    }


    interface Model extends BaseModel {
        Observable<JsonBean<CheckCountBean>> checkCount();

        Observable<RegisterResult> register(String username, String password);

        Observable<RealLoginResult> login(String userName, String password);
    }


    interface View extends IBaseView {
        /**
         * The view gets an ArrayList of strings rather than the CheckCountBean.
         */
        void checkCountSuccess(ArrayList<String> data);

        void registerSuccess(RegisterResult data, String username, String password);

        void loginSuccess(RealLoginResult data, String username, String password);
    }

}
