/*
 * Defines the presenter, model and view roles for loading one DealsellGame result.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.domain.DealsellGame;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

public interface SelectGameContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * The model call takes no arguments, so the layout is this method's only argument, and
         * DealsellGame comes back unwrapped rather than inside a JsonBean.
         */
        public abstract void getSelectGame(SmartRefreshLayout layout);
    }

    interface Model extends BaseModel {

        Observable<DealsellGame> getSelectGame();
    }

    interface View extends IBaseView {
        void getSelectGameSuccess(DealsellGame result);
    }
}
