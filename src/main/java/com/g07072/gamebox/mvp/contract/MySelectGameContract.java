/*
 * Fetches a game list for one gameId. The presenter forwards the id, the model returns a JsonBean
 * of MyGameBean, and the view receives only the List of MyGameBean.Item.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MyGameBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface MySelectGameContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getMyGameList(String gameId);
    }


    interface Model extends BaseModel {

        Observable<JsonBean<MyGameBean>> getMyGameList(String gameId);
    }


    interface View extends IBaseView {

        void getMyGameListSuccess(List<MyGameBean.Item> data);
    }

}
