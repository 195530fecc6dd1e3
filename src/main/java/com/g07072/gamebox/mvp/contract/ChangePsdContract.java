/*
 * Declares the three roles for changing a password. The model turns the old and new password into
 * an RxJava Observable of YzmResult, the presenter's changePsd takes the same pair, and the view
 * receives a YzmResult in changePsdSuccess.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.domain.YzmResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface ChangePsdContract {

    interface View extends IBaseView {

        void changePsdSuccess(YzmResult yzmResult);
    }

    interface Model extends BaseModel {

        Observable<YzmResult> changePsd(String oldPsd, String newPsd);
    }

    abstract class Presenter extends BasePresenter<ChangePsdContract.View, ChangePsdContract.Model> {

        public abstract void changePsd(String oldPsd, String newPsd);
    }
}
