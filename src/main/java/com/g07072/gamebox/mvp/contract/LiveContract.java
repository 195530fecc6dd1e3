/*
 * Loads a page of live entries filtered by a type string. Only the presenter holds the
 * SmartRefreshLayout; the model gets the type and page, and the view receives the LiveOutBean
 * taken out of the JsonBean.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.LiveOutBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

public interface LiveContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getLiveList(String type, int page, SmartRefreshLayout refreshLayout);
    }


    interface Model extends BaseModel {
        Observable<JsonBean<LiveOutBean>> getLiveList(String type, int page);
    }


    interface View extends IBaseView {
        /**
         * Unlike the paged list contracts here, this callback carries no page number.
         */
        void getLiveListSuccess(LiveOutBean data);
    }

}
