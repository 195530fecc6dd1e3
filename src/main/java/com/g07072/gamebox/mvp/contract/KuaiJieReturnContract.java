/*
 * Declares the model, view and presenter roles for a paged KuaiJieBean list and for deleting one
 * entry by id. Both Model methods return Observables of JsonBean envelopes.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.KuaiJieBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface KuaiJieReturnContract {

    interface Model extends BaseModel {
        Observable<JsonBean<KuaiJieBean>> getDefaultReturn(int page);
        Observable<JsonBean<NoBean>> deleteDefaultReturn(String id);
    }

    interface View extends IBaseView {
        /**
         * The page is declared beside the items, matching the page the Presenter's
         * getDefaultReturn takes along with its refresh layout.
         */
        void getDefaultReturnSuccess(ArrayList<KuaiJieBean.Item> bean,int page);
        /**
         * position is not part of the Model's deleteDefaultReturn but is declared here along with
         * the id.
         */
        void deleteDefaultReturnSuccess(String id,int position);

    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getDefaultReturn(int page, SmartRefreshLayout smartRefreshLayout);
        public abstract void deleteDefaultReturn(String id,int position);
    }
}
