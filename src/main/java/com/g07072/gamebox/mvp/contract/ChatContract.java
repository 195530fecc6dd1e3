/*
 * Declares paging through GongGaoBean entries by id. The Model fetches one page, and the View
 * receives that page's GgBean list, a count and an isLoadMore flag.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.GongGaoBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface ChatContract {

    interface Model extends BaseModel {
        Observable<JsonBean<GongGaoBean>> getGongGaoList(String id, int page);
    }

    interface View extends IBaseView {
        void getGongGaoListSuccess(ArrayList<GongGaoBean.GgBean> list, int count, boolean isLoadMore);
    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Unlike the Model call, this also takes the SmartRefreshLayout and isLoadMore; the Model
         * never sees either, while the View callback has a matching isLoadMore parameter.
         */
        public abstract void getGongGaoList(String id, int page,SmartRefreshLayout refreshLayout, boolean isLoadMore);
    }

}
