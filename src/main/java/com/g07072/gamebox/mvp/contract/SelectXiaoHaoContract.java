/*
 * Defines the presenter, model and view roles for two requests: fetching XiaoHaoBean data for a
 * game, and sending a recycleAccount request with ids and identity fields that returns a
 * RecycleBean.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.RecycleBean;
import com.g07072.gamebox.bean.XiaoHaoBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface SelectXiaoHaoContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * The boolean type is not sent to the model, which takes only gameId.
         * getSelectGameXhSuccess does not receive it either, so it stays with the presenter.
         */
        public abstract void getSelectGameXh(String gameId, boolean type);

        /**
         * gid, xiaohaoId, realName and idCard go to the model in this order.
         */
        public abstract void recycleAccount(String gid, String xiaohaoId, String realName, String idCard);
    }

    interface Model extends BaseModel {

        Observable<JsonBean<XiaoHaoBean>> getSelectGameXh(String gameId);

        Observable<JsonBean<RecycleBean>> recycleAccount(String gid, String xiaohaoId, String realName,
                                                         String idCard);
    }

    interface View extends IBaseView {
        void getSelectGameXhSuccess(XiaoHaoBean bean);

        void recycleAccountSuccess(RecycleBean bean);
    }
}
