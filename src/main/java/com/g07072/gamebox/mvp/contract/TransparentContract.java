/*
 * Declares a status lookup by packetsId: the model returns a JsonBean holding a RedStatusBean. The
 * view receives either three ints (total, left and first) through redStatusSuccess, or a
 * no-argument redStatusFail.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.RedStatusBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface TransparentContract {

    interface View extends IBaseView {

        void redStatusSuccess(int redTotal, int redLeft, int first);

        /**
         * The only failure callback in these contracts that takes no arguments, so it carries no
         * reason.
         */
        void redStatusFail();
    }

    interface Model extends BaseModel {

        Observable<JsonBean<RedStatusBean>> redStatus(String packetsId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void redStatus(String packetsId);
    }
}
