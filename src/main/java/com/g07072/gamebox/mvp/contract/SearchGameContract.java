/*
 * Defines the presenter, model and view roles for loading search type data for a type and cpsId,
 * and for searching games by keyword.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.domain.AllGameResult;
import com.g07072.gamebox.domain.GameTypeResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.List;

public interface SearchGameContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getSearchType(String type, String cpsId);

        /**
         * No page number is passed. The model returns a bare List of AllGameResult.ListsBean
         * rather than a JsonBean, and searchGameListSuccess takes that same list type.
         */
        public abstract void searchGameList(String keyword, SmartRefreshLayout layout);
    }

    interface Model extends BaseModel {

        /**
         * GameTypeResult is returned directly, and getSearchTypeSuccess takes the same type.
         */
        Observable<GameTypeResult> getSearchType(String type, String cpsId);

        Observable<List<AllGameResult.ListsBean>> searchGameList(String keyword);
    }

    interface View extends IBaseView {
        void getSearchTypeSuccess(GameTypeResult result);

        void searchGameListSuccess(List<AllGameResult.ListsBean> result);
    }
}
