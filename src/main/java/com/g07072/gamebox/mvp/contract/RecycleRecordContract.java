/*
 * Defines the presenter, model and view roles for a paged list of RecycleRecordBean items and a
 * shuHui action on one record identified by recoverId.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.RecycleRecordBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface RecycleRecordContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * The SmartRefreshLayout stays with the presenter; the model takes only the page, and the
         * view receives the items as an ArrayList with the page.
         */
        public abstract void getRecycleList(int page, SmartRefreshLayout layout);

        /**
         * shuHui yields JsonBean<NoBean>, so shuHuiSuccess takes no arguments and the recoverId is
         * not handed back to the view.
         */
        public abstract void shuHui(String recoverId);
    }

    interface Model extends BaseModel {

        Observable<JsonBean<RecycleRecordBean>> getRecycleList(int page);

        Observable<JsonBean<NoBean>> shuHui(String recoverId);
    }

    interface View extends IBaseView {
        /**
         * 获取回收记录
         */
        void getRecycleListSuccess(ArrayList<RecycleRecordBean.Item> data, int page);

        void shuHuiSuccess();
    }
}
