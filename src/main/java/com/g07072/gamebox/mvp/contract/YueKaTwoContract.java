/*
 * Declares one request with no arguments: the model returns a JsonBean holding an LhBean, and the
 * view receives that LhBean through getLiangHaoSuccess.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.LhBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface YueKaTwoContract {
    interface View extends IBaseView {
        void getLiangHaoSuccess(LhBean lhBean);
    }

    interface Model extends BaseModel{
        Observable<JsonBean<LhBean>> getLiangHao();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getLiangHao();
    }
}
