/*
 * Declares the model, view and presenter roles for a GongGao list: loading it, reordering an entry
 * with orderGongGao and deleting an entry by id. Each Model method returns an Observable of a
 * JsonBean envelope.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.GongGaoBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.List;

public interface GongGaoListContract {

    interface Model extends BaseModel {

        Observable<JsonBean<GongGaoBean>> getGongGaoList(String id,int type);
        Observable<JsonBean<NoBean>> orderGongGao(String act,String id);
        Observable<JsonBean<NoBean>> deleteGongGao(String id);
    }

    interface View extends IBaseView {
        void getGongGaoListSuccess(List<GongGaoBean.GgBean> datans,int page);
        void deleteGongGaoSuccess(int position);
    }


    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * The first argument is named url here but id in the Model's getGongGaoList;
         * getGongGaoListSuccess declares a page int that neither signature takes.
         */
        public abstract void getGongGaoList(String url,int type,SmartRefreshLayout smartRefreshLayout);
        public abstract void deleteGongGao(String gongGaoId,int position);
        /**
         * orderGongGao has no View callback in this contract.
         */
        public abstract void orderGongGao(String act,String id);
    }
}
