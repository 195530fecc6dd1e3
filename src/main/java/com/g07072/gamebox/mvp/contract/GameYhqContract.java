/*
 * Declares the model, view and presenter roles for a paged GameYhqBean list and the lingQuan
 * action on one item. Each Model method returns an Observable of a JsonBean envelope.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.GameYhqBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface GameYhqContract {

    interface Model extends BaseModel {
        Observable<JsonBean<GameYhqBean>> getList(String id,int pageNum);
        Observable<JsonBean<NoBean>> lingQuan(String id);
    }

    interface View extends IBaseView {
        /**
         * Takes lastPosition rather than the page number the Presenter's getList receives;
         * lingQuanSuccess declares a position, matching the one lingQuan takes and the Model does
         * not.
         */
        void getListSuccess(ArrayList<GameYhqBean.Item> data,int lastPosition);
        void lingQuanSuccess(int position);
    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getList(String gameId,int pageNum,SmartRefreshLayout smartRefreshLayout);
        public abstract void lingQuan(String id,int position);
    }
}
