/*
 * Logs in with a username and password. The model's RealLoginResult comes back without a JsonBean
 * wrapper and is passed to the view.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.domain.RealLoginResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface LoginContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(String username, String password);
    }


    interface Model extends BaseModel {
        Observable<RealLoginResult> login(String username, String password);
    }


    interface View extends IBaseView {
        /**
         * The username and password are returned beside the result, so the view receives the
         * credentials that produced it in the same call.
         */
        void loginSuccess(RealLoginResult data, String username, String password);
    }

}
