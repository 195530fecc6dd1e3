package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.RedRecordBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

public interface RedRecordContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * fromRefreshLayout and the layout stay in the presenter; the model receives the group id,
         * the packets id, the type and the page.
         */
        public abstract void getRedRecord(String groupId, String packetsId, String type, int page, SmartRefreshLayout layout, boolean fromRefreshLayout);
    }

    interface Model extends BaseModel {

        Observable<JsonBean<RedRecordBean>> getRedRecord(String groupId, String packetsId, String type, int page);
    }

    interface View extends IBaseView {

        /**
         * Gets a BeanItem, not the whole RedRecordBean.
         */
        void getRedRecordSuccess(RedRecordBean.BeanItem bean, int page);
    }
}
