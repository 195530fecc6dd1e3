/*
 * Defines the presenter, model and view roles for screens that page through ConsumBean records and
 * delete single records. Each presenter method repeats its model counterpart's arguments and adds
 * either a SmartRefreshLayout or a list position. As a result, the model calls carry only request
 * data, while the UI objects stay on the presenter side.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.ConsumBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

public interface PtbChongContract {
    abstract class Presenter extends BasePresenter<PtbChongContract.View, PtbChongContract.Model> {

        /**
         * All three paged model calls return JsonBean<ConsumBean>, and the view has only one list
         * callback, getConsumListSuccess, which takes a ConsumBean and a page.
         */
        public abstract void getChongList(int page, String payType, String payId, SmartRefreshLayout layout);
        public abstract void getConsumList(int page,String payType,String payId,SmartRefreshLayout layout);
        /**
         * position is not part of the model's deleteRecord; an int position reappears only in
         * deleteRecordSuccess.
         */
        public abstract void deleteRecord(String tid,String type,int position);

        public abstract void recycleRecord(int page,SmartRefreshLayout layout);
    }

    interface Model extends BaseModel {
        Observable<JsonBean<ConsumBean>> getChongList(int page, String payType, String payId);
        Observable<JsonBean<ConsumBean>> recycleRecord(int page);
        Observable<JsonBean<ConsumBean>> getConsumList(int page,String payType,String payId);
        Observable<JsonBean<NoBean>> deleteRecord(String tid,String type);
    }

    interface View extends IBaseView {
        void getConsumListSuccess(ConsumBean chongList,int page);

        void deleteRecordSuccess(int position);
    }
}
