/*
 * Defines the presenter, model and view roles for loading a MyGameBean game list for a type.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MyGameBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.List;

public interface SellXiaoHaoContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * The layout stays with the presenter. The model returns JsonBean<MyGameBean>, and the
         * view callback takes a List of MyGameBean.Item.
         */
        public abstract void getMyGameList(String type, SmartRefreshLayout layout);

    }

    interface Model extends BaseModel {

        Observable<JsonBean<MyGameBean>> getMyGameList(String type);

    }

    interface View extends IBaseView {
        /**
         * 我的游戏列表
         *
         * @param list
         */
        void getMyGameListSuccess(List<MyGameBean.Item> list);

    }
}
