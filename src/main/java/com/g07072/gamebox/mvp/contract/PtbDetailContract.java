/*
 * Defines the presenter, model and view roles for two requests, canTiXian and getCoinInfo, each
 * with a matching success callback on the view.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.CanTiXianBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.domain.CheckPtbResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface PtbDetailContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * The model call takes no arguments and yields JsonBean<CanTiXianBean>, while
         * canTiXianSuccess expects a CheckPtbResult, the same type this method receives.
         */
        public abstract void canTiXian(CheckPtbResult result);

        public abstract void getCoinInfo();
    }

    interface Model extends BaseModel {

        Observable<JsonBean<CanTiXianBean>> canTiXian();
        /**
         * Unlike canTiXian, this call returns CheckPtbResult directly rather than inside a
         * JsonBean.
         */
        Observable<CheckPtbResult> getCoinInfo();
    }

    interface View extends IBaseView {
        void canTiXianSuccess(CheckPtbResult result);

        void getCoinInfoSuccess(CheckPtbResult result);
    }
}
