/*
 * Declares editDefaultReturn, which sends an id and a type string. The Model returns
 * JsonBean<NoBean>, and the View's editDefaultReturnSuccess takes no arguments, so the View learns
 * only that the call succeeded.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface EditKuaiJieContract {

    interface Model extends BaseModel {
        Observable<JsonBean<NoBean>> editDefaultReturn(String id, String type);
    }

    interface View extends IBaseView {
        void editDefaultReturnSuccess();
    }

    public abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void editDefaultReturn(String id, String type);
    }
}
