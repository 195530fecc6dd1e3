/*
 * Defines the presenter, model and view roles for a paged game search filtered by type, tag,
 * game_tag and keyword.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.domain.AllGameResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

public interface SearchGameItemContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Every argument except the layout goes to the model in the same order. The model returns
         * AllGameResult directly, and the view gets it together with the page.
         */
        public abstract void getSearchGameList(int page, String type, String tag, String game_tag, String keyword, SmartRefreshLayout layout);
    }

    interface Model extends BaseModel {

        Observable<AllGameResult> getSearchGameList(int page, String type, String tag, String game_tag, String keyword);
    }

    interface View extends IBaseView {
        void getSearchGameListSuccess(AllGameResult result, int page);

    }
}
