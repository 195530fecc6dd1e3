/*
 * Contract for an update-info request: the Presenter's getUpdateInfo takes the same two strings as
 * the Model's, whose Observable of UpdateResult is reported to the View through
 * getUpdateInfoSuccess.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.domain.UpdateResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface SettingContract {

    interface Model extends BaseModel {
        Observable<UpdateResult> getUpdateInfo(String type, String cpsId);
    }


    interface View extends IBaseView {
        void getUpdateInfoSuccess(UpdateResult updateResult);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getUpdateInfo(String type, String cpsId);

    }
}
