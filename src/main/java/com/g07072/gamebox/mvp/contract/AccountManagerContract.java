/*
 * Declares the Model, View and Presenter types for recycle status. The Model returns it as an
 * Observable of JsonBean<RecycleStatusBean>, but the View's getRecycleStatus takes no arguments,
 * so none of that bean reaches the View through this callback.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.RecycleStatusBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface AccountManagerContract {

    interface Model extends BaseModel {
        Observable<JsonBean<RecycleStatusBean>> getRecycleStatus();
    }

    interface View extends IBaseView {
        void getRecycleStatus();
    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getRecycleStatus();

    }
}
