/*
 * Defines the presenter, model and view roles for two SearchGameBean lists. One is fetched by
 * switchDjqGameList with no arguments, and the other is searched by searchXiaoHaoGameList with a
 * keyword and a page.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.SearchGameBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.List;

public interface SearchGameFilterContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Both model calls return JsonBean<SearchGameBean>, while both view callbacks take a List
         * of SearchGameBean.Item. Only the searchXiaoHaoGameList callback also receives a page,
         * since switchDjqGameList has none.
         */
        public abstract void switchDjqGameList(SmartRefreshLayout layout);

        public abstract void searchXiaoHaoGameList(String keyword, int page, SmartRefreshLayout layout);
    }

    interface Model extends BaseModel {

        Observable<JsonBean<SearchGameBean>> switchDjqGameList();

        Observable<JsonBean<SearchGameBean>> searchXiaoHaoGameList(String keyword, int page);
    }

    interface View extends IBaseView {
        void switchDjqListSuccess(List<SearchGameBean.Item> result);

        void searchXiaoHaoGameListSuccess(List<SearchGameBean.Item> result, int page);
    }
}
