/*
 * Declares the MVP contract for two paged deal lists, getDongTaiCaiLiao and getDongTaiXiaoHao,
 * each queried by game name, uid, order, sell and page. The presenter also takes the
 * SmartRefreshLayout driving the load, the model turns the same query into an Observable of
 * DealBean, and the view receives the bean on success without the page number.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.domain.DealBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

public interface MaiDongTaiContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        //获取挂号被领取信返回
        public abstract void getDongTaiCaiLiao(String gameName, String uid, String order, String sell, int page, SmartRefreshLayout refreshLayout);

        //获取小号返回
        public abstract void getDongTaiXiaoHao(String gameName, String uid, String order, String sell, int page, SmartRefreshLayout refreshLayout);


    }

    interface Model extends BaseModel {

        Observable<DealBean> getDongTaiCaiLiao(String gameName, String uid, String order, String sell, int page);

        Observable<DealBean> getDongTaiXiaoHao(String gameName, String uid, String order, String sell, int page);
    }


    interface View extends IBaseView {


        void getDongTaiCaiLiaoSuccess(DealBean bean);
        void getDongTaiXiaoHaoSuccess(DealBean bean);
    }
}
