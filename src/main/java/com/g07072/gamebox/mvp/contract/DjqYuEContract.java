/*
 * Declares reading a DjqYuEBean and a switchDjqGame call. switchDjqGame passes three game id
 * strings with identical Presenter and Model signatures. Its success callback carries no data, and
 * only getDjqYuE takes a SmartRefreshLayout.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.DjqYuEBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

public interface DjqYuEContract {

    interface Model extends BaseModel {
        Observable<JsonBean<DjqYuEBean>> getDjqYuE();
        Observable<JsonBean<NoBean>> switchDjqGame(String gameid1, String gameid2, String gameId);
    }

    interface View extends IBaseView {
        void getDjqYuESuccess(DjqYuEBean djqYuEBean);
        void switchDjqGameSuccess();
    }

    public abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getDjqYuE(SmartRefreshLayout refreshLayout);
        public abstract void switchDjqGame(String gameid1, String gameid2, String gameId);
    }
}
