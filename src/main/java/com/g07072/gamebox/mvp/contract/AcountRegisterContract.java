/*
 * Declares two independent registration-related calls. checkCount fetches a CheckCountBean, and
 * acountRegister sends account and password and returns a OneLoginBean, the same result type the
 * login contract uses.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.CheckCountBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.OneLoginBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface AcountRegisterContract {

    interface Model extends BaseModel {
        Observable<JsonBean<CheckCountBean>> checkCount();
        Observable<JsonBean<OneLoginBean>> acountRegister(String account, String password);
    }

    interface View extends IBaseView {
        /**
         * Takes a plain string list rather than the CheckCountBean, so the list must be pulled out
         * of the bean before this is called.
         */
        void checkCountSuccess(ArrayList<String> items);
        void acountRegisterSuccess(OneLoginBean oneLoginBean);
    }

    public abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void checkCount();

        public abstract void acountRegister(String account, String password);
    }

}
