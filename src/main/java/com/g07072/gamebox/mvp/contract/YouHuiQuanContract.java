/*
 * Declares a paged list with per-item deletion, both keyed by a type string. The model returns
 * JsonBean-wrapped YouHuiQuanBean for the list and NoBean for deletion. The view receives the page
 * with its items, or the position of the deleted row.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.YouHuiQuanBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface YouHuiQuanContract {
    interface View extends IBaseView {

        void getListSuccess(int page,ArrayList<YouHuiQuanBean.Item> items);

        void deleteRecordSuccess(int position);
    }

    interface Model extends BaseModel {

        Observable<JsonBean<YouHuiQuanBean>> getList(int page, String type);

        Observable<JsonBean<NoBean>> deleteRecord(String id, String type);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getList(int page, String type, SmartRefreshLayout refreshLayout);

        /**
         * Position stays between the presenter and view; the model sees only id and type.
         */
        public abstract void deleteRecord(String id, String type,int position);
    }
}
