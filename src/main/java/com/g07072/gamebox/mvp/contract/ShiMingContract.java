/*
 * Declares one request flow: realRequest takes a name and a shenfenz value, the model answers with
 * a JsonBean holding NoBean, and the view is told through a callback with no arguments.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface ShiMingContract {
    interface View extends IBaseView {

        void realRequestReturn();
    }

    interface Model extends BaseModel{
        Observable<JsonBean<NoBean>> realRequest(String name, String shenfenz);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void realRequest(String name, String shenfenz);
    }
}
