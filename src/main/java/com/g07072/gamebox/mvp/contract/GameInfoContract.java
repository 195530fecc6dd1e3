/*
 * Declares a single-request MVP contract: getGameTuiJian takes a game id, the Model returns an
 * Observable list of ChangeGameResult, and the View receives that list in getGameTuiJianSuccess.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.domain.ChangeGameResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface GameInfoContract {

    interface Model extends BaseModel {
        Observable<List<ChangeGameResult>> getGameTuiJian(String id);
    }

    interface View extends IBaseView {
        void getGameTuiJianSuccess(List<ChangeGameResult> data);
    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getGameTuiJian(String gameId);
    }
}
