/*
 * Runs two date-range queries, getConsumList and getChongList. Each passes beginTime and endTime
 * as strings and returns a JsonBean of OrderDetailBean. The view declares a callback only for
 * getConsumList, so getChongList results have no callback of their own in this contract.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.OrderDetailBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

public interface OrderDetailContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getConsumList(String beginTime, String endTime);

        public abstract void getChongList(String beginTime, String endTime);
    }


    interface Model extends BaseModel {

        Observable<JsonBean<OrderDetailBean>> getConsumList(String beginTime, String endTime);

        Observable<JsonBean<OrderDetailBean>> getChongList(String beginTime, String endTime);
    }


    interface View extends IBaseView {

        void getConsumListSuccess(OrderDetailBean data);
    }

}
