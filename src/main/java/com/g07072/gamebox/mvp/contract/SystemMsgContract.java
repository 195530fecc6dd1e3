/*
 * Declares a paged message list with a mark-as-read action. For fetching, the presenter takes a
 * type, page and refresh layout; for marking, it takes an id, type and list position. The model
 * returns JsonBean-wrapped Observables, and the view gets the item list with its page, or the
 * position.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.BeanNo;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.SystemMsgBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.List;

public interface SystemMsgContract {
    interface View extends IBaseView {

        void getSystemMsgSuccess(List<SystemMsgBean.Item> items, int page);
        void setMsgReadSuccess(int position);

    }

    interface Model extends BaseModel{
        Observable<JsonBean<SystemMsgBean>> getSystemMsg(String type, int page);
        Observable<JsonBean<BeanNo>> setMsgRead(String id, String type );
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getSystemMsg(String type,int page, SmartRefreshLayout refreshLayout);
        /**
         * Position never reaches the model; it is handed only to setMsgReadSuccess so the view
         * knows which row changed.
         */
        public abstract void setMsgRead(String id,String type,int position);
    }
}
