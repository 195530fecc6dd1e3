/*
 * Defines the presenter, model and view roles for loading a paged list of QdRecordBean items with
 * a token.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.QdRecordBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface QdContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * The layout stays with the presenter. The view gets the items as an ArrayList of
         * QdRecordBean.Item plus an int newPage, not the raw JsonBean.
         */
        public abstract void getQdRecord(String token, int page, SmartRefreshLayout layout);
    }

    interface Model extends BaseModel {

        Observable<JsonBean<QdRecordBean>> getQdRecord(String token, int page);
    }

    interface View extends IBaseView {
        void getQdRecordSuccess(ArrayList<QdRecordBean.Item> data, int newPage);

    }
}
