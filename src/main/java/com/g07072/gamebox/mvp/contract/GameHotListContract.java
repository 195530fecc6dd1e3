/*
 * Declares the model, view and presenter roles for a hot game list with two loads: getMainData
 * yields a MainDataResult, and getMainGameList, keyed by the here string, yields a JsonBean of
 * MainGameList. Both Presenter methods take a refresh layout that the Model signatures do not.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MainGameList;
import com.g07072.gamebox.domain.MainDataResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

public interface GameHotListContract {

    interface Model extends BaseModel {
        Observable<MainDataResult> getMainData();
        Observable<JsonBean<MainGameList>> getMainGameList(String here);
    }

    interface View extends IBaseView {
        void getMainDataSuccess(MainDataResult data);
        /**
         * This overloads the callback above, so Java picks between them by the argument's static
         * type, MainDataResult or MainGameList.Success.
         */
        void getMainDataSuccess(MainGameList.Success successResult);

    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getMainData(SmartRefreshLayout smartRefreshLayout);
        public abstract void getMainGameList(String here, SmartRefreshLayout smartRefreshLayout);

    }
}
