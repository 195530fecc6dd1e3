/*
 * Declares a single fetch of a BlessBean. The parameterless Presenter call pairs with the Model's
 * Observable of JsonBean<BlessBean>, and the View's success callback takes the BlessBean without
 * its JsonBean envelope.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.BlessBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface BlessContract {

    interface Model extends BaseModel {
        Observable<JsonBean<BlessBean>> getBlessInfo();
    }

    interface View extends IBaseView {
        void getBlessInfoSuccess(BlessBean blessBean);
    }

    public abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getBlessInfo();
    }
}
