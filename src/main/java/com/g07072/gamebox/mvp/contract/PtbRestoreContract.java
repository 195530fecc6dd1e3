/*
 * Defines the presenter, model and view roles for a paged list of PtbRestoreBean items with
 * single-record deletion. The presenter takes a SmartRefreshLayout and a list position, and the
 * model calls never receive either of them.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.PtbRestoreBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface PtbRestoreContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * getRestoreListSuccess takes both a String page and an int newPage beside the item list,
         * while this method and the model take a single int page.
         */
        public abstract void getRestoreList(int page, SmartRefreshLayout layout);

        /**
         * position is absent from the model's deleteRecord and reappears in deleteRecordSuccess.
         */
        public abstract void deleteRecord(String tid, String type,int position);
    }

    interface Model extends BaseModel {

        Observable<JsonBean<PtbRestoreBean>> getRestoreList(int page);

        Observable<JsonBean<NoBean>> deleteRecord(String tid, String type);
    }

    interface View extends IBaseView {
        /**
         * 获取回收记录
         */
        void getRestoreListSuccess(String page,ArrayList<PtbRestoreBean.Item> data, int newPage);

        void deleteRecordSuccess(int position);
    }
}
