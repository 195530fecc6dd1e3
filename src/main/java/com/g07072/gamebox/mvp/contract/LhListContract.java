/*
 * Loads a paged list and submits text content. The presenter takes a page number and a
 * SmartRefreshLayout and asks the model for a JsonBean of LhListBean. The view receives a plain
 * string list together with the page.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.LhListBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface LhListContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The refresh layout stays with the presenter, because the model's getLhList takes only
         * the page.
         */
        public abstract void getLhList(int page, SmartRefreshLayout refreshLayout);

        public abstract void commitLh(String content);
    }


    interface Model extends BaseModel {
        Observable<JsonBean<LhListBean>> getLhList(int page);

        Observable<JsonBean<NoBean>> commitLh(String content);
    }


    interface View extends IBaseView {
        /**
         * The page is handed back with the strings, so the view gets the list and the request it
         * answers in one call.
         */
        void getLhListSuccess(ArrayList<String> data, int page);

        void commitLhSuccess(String msg);
    }

}
