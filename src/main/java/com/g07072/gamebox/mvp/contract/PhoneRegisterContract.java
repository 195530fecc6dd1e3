/*
 * Registers by phone. getRandom sends a phone and type and returns a YzmResult, register sends
 * phone, code and password, and login sends phone and password. All three model results are plain
 * result objects, not JsonBean, and register and login echo the phone and password back to the
 * view.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.domain.RealLoginResult;
import com.g07072.gamebox.domain.RegisterResult;
import com.g07072.gamebox.domain.YzmResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface PhoneRegisterContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(String phone, String password);

        public abstract void register(String phone, String code, String password);

        public abstract void getRandom(String phone, String type);
    }


    interface Model extends BaseModel {
        Observable<RealLoginResult> login(String phone, String password);

        Observable<RegisterResult> register(String phone, String code, String password);

        Observable<YzmResult> getRandom(String phone, String type);
    }


    interface View extends IBaseView {
        void loginSuccess(RealLoginResult data, String phone, String password);

        /**
         * This has the same argument shape as NameRegisterContract's registerSuccess, with the
         * phone taking the username's place.
         */
        void registerSuccess(RegisterResult data, String phone, String password);

        void getRandomSuccess(YzmResult data);
    }

}
