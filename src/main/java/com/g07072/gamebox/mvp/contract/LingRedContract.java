/*
 * Claims by packetsId and groupId. The presenter forwards both ids to the model, which returns a
 * JsonBean of ReceiveRedBean. The view learns only success or failure, through two callbacks with
 * no arguments.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.ReceiveRedBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface LingRedContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void lingRed(String packetsId, String groupId);
    }


    interface Model extends BaseModel {

        Observable<JsonBean<ReceiveRedBean>> lingRed(String packetsId, String groupId);
    }


    interface View extends IBaseView {

        void lingRedSuccess();

        void lingRedFail();
    }

}
