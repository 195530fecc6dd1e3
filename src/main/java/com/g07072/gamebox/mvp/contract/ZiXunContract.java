/*
 * Declares a paged article list, a single lookup by id and a mark-all-read action. getZiXun and
 * getGameHdZiXun return plain result types, while setAllRead returns a JsonBean with NoBean. The
 * view receives the article result with a page, the MessageNewsResult, or a bare callback.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.domain.ArticleDatasResult;
import com.g07072.gamebox.domain.MessageNewsResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

public interface ZiXunContract {
    interface View extends IBaseView {

        /**
         * The callback's int is named page, while the request takes last_id, so the implementation
         * chooses which value to pass back.
         */
        void getZiXunSuccess(ArticleDatasResult articleDatasResult,int page);

        void getGameHdZiXunSuccess(MessageNewsResult messageNewsResult);

        void setAllReadSuccess();
    }
    interface Model extends BaseModel {

        Observable<ArticleDatasResult> getZiXun(String type, int last_id);

        Observable<MessageNewsResult> getGameHdZiXun(String id);

        Observable<JsonBean<NoBean>> setAllRead(String type);
    }
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * The refresh layout is the only view widget the presenter receives in this contract.
         */
        public abstract void getZiXun(String type, int last_id, SmartRefreshLayout refreshLayout);

        public abstract void getGameHdZiXun(String id);

        public abstract void setAllRead(String type);
    }
}
