/*
 * Defines the presenter, model and view roles for a paged record list filtered by a year string
 * and a type string.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.RedDetailBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

public interface RedDetailContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * showLoading and the layout stay in the presenter; only year, page and type reach the
         * model.
         */
        public abstract void getMyRedRecord(String year, int page, String type, SmartRefreshLayout layout, boolean showLoading);

    }

    interface Model extends BaseModel {

        Observable<JsonBean<RedDetailBean>> getMyRedRecord(String year, int page, String type);

    }

    interface View extends IBaseView {

        /**
         * The view receives RedDetailBean.SuccessItem, a nested type of the RedDetailBean that the
         * model returns inside a JsonBean, together with the page number.
         */
        void getMyRedRecordSuccess(RedDetailBean.SuccessItem bean, int page);

    }
}
