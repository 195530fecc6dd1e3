/*
 * Declares a single-request MVP contract: the Presenter's getGameHdZiXun takes a game id, the
 * Model returns an Observable of MessageNewsResult, and the View receives that result through
 * getGameHdZiXunSuccess.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.domain.MessageNewsResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface GameDetailHdContract {

    interface Model extends BaseModel {
        Observable<MessageNewsResult> getGameHdZiXun(String id);
    }

    interface View extends IBaseView {
        void getGameHdZiXunSuccess(MessageNewsResult data);
    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getGameHdZiXun(String gameId);
    }
}
