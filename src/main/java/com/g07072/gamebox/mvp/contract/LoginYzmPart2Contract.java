/*
 * Logs in by phone number and code. yzmLogin passes phone and code to the model and hands the view
 * the OneLoginBean from the JsonBean. getRandomNew passes a phone and type, and its success
 * callback carries no data, because the model yields a JsonBean of NoBean.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.OneLoginBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface LoginYzmPart2Contract {

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void yzmLogin(String phone, String code);

        public abstract void getRandomNew(String phone, String type);
    }


    interface Model extends BaseModel {
        Observable<JsonBean<OneLoginBean>> yzmLogin(String phone, String code);

        Observable<JsonBean<NoBean>> getRandomNew(String phone, String type);
    }


    interface View extends IBaseView {
        void yzmLoginSuccess(OneLoginBean data);

        void getRandomNewSuccess();
    }

}
