package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.domain.DealBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

public interface MaiObjectContract {
    /**
     * showLoading and srl stay in the presenter and never reach the model. The page is handed back
     * in the View callbacks.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        //获取挂号被领取信返回
        public abstract void getDongTaiCaiLiao(String gameName, String uid, String order, String sell, int page,  boolean showLoading, SmartRefreshLayout srl);

        //获取小号返回
        public abstract void getDongTaiXiaoHao(String uid, String order, String sell, int page, String server, String gid,  boolean showLoading, SmartRefreshLayout srl);



    }

    interface Model extends BaseModel {

        Observable<DealBean> getDongTaiCaiLiao(String gameName, String uid, String order, String sell, int page);

        /**
         * Unlike getDongTaiCaiLiao, page comes before server and gid. Apart from page all
         * arguments are Strings, so swapped arguments still compile.
         */
        Observable<DealBean> getDongTaiXiaoHao(String uid, String order, String sell, int page, String server, String gid);
    }


    interface View extends IBaseView {


        void getDongTaiCaiLiaoSuccess(DealBean bean, int page);
        void getDongTaiXiaoHaoSuccess(DealBean bean, int page);
    }
}
