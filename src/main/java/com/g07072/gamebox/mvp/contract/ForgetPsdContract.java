/*
 * Declares two calls with matching Presenter and Model signatures. getRandomNew sends phone and
 * imageCode, and changePsd sends phone, random and password. Both return JsonBean<NoBean>, so the
 * random string passed to changePsd is not carried in getRandomNew's result.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface ForgetPsdContract {

    interface Model extends BaseModel {
        Observable<JsonBean<NoBean>> getRandomNew(String phone, String imageCode);
        Observable<JsonBean<NoBean>> changePsd(String phone, String random, String password);
    }

    interface View extends IBaseView {
        void getRandomNewSuccess();
        void changePsdSuccess();
    }

    public abstract class Presenter extends BasePresenter<ForgetPsdContract.View, ForgetPsdContract.Model> {
        public abstract void getRandomNew(String phone, String imageCode);
        public abstract void changePsd(String phone, String random, String password);
    }


}
