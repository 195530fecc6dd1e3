/*
 * Declares a paged list of ConsumBean records filtered by payType and payId, plus deletion of one
 * record by tid and type.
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

public interface ConsumContract {

    interface Model extends BaseModel {
        Observable<JsonBean<ConsumBean>> getConsumList(int pageIndex, String payType, String payId);
        Observable<JsonBean<NoBean>> deleteRecord(String tid, String type);
    }

    interface View extends IBaseView {
        void getConsumListSuccess(ConsumBean consumBean, int page);
        /**
         * Takes a list position rather than the tid, matching the position argument the
         * Presenter's deleteRecord has beyond the Model call.
         */
        void deleteRecordSuccess(int position);
    }

    public abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The SmartRefreshLayout exists only on the Presenter side; the Model call carries no UI
         * parameters.
         */
        public abstract void getConsumList(int pageIndex,String payType, String payId, SmartRefreshLayout refreshLayout);
        public abstract void deleteRecord(String tid, String type,int position);

    }
}
