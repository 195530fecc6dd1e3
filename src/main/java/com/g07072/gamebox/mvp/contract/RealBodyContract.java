/*
 * Declares the roles for the real-name data. The model has two Observable sources of CheckResult:
 * one takes no arguments, the other takes a name and an ID card number. The presenter mirrors both
 * calls, and the view has one success callback for each.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.domain.CheckResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface RealBodyContract {

    interface View extends IBaseView {

        void getRealDataSuccess(CheckResult checkResult);

        void realRequestSuccess(CheckResult checkResult);
    }

    interface Model extends BaseModel {

        Observable<CheckResult> getRealData();

        Observable<CheckResult> realRequest(String name, String idCard);
    }

    abstract class Presenter extends BasePresenter<RealBodyContract.View, RealBodyContract.Model> {

        public abstract void getRealData();

        public abstract void realRequest(String name, String idCard);
    }
}
