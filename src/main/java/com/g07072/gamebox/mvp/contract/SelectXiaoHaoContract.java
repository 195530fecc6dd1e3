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
         * type stays in the presenter; neither the model call nor getSelectGameXhSuccess receives
         * it.
         */
        public abstract void getSelectGameXh(String gameId, boolean type);

        /**
         * old_gameId and new_gameId go to the model in this order, along with token and accId.
         */
        public abstract void recycleAccount(String token, String old_gameId, String new_gameId, String accId);
    }

    interface Model extends BaseModel {

        Observable<JsonBean<XiaoHaoBean>> getSelectGameXh(String gameId);

        Observable<JsonBean<RecycleBean>> recycleAccount(String token, String old_gameId, String new_gameId,
                                                         String accId);
    }

    interface View extends IBaseView {
        void getSelectGameXhSuccess(XiaoHaoBean bean);

        void recycleAccountSuccess(RecycleBean bean);
    }
}
