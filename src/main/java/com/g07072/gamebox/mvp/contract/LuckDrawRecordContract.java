/*
 * Loads a paged record list and runs one action per record. getWinRecord keeps the
 * SmartRefreshLayout in the presenter and returns the page with the ListsBean list.
 * duiHuanLuckDraw reports back to the view with an int tag.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.domain.CoinHistoryRecordResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.List;

public interface LuckDrawRecordContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getWinRecord(int page, SmartRefreshLayout refreshLayout);

        /**
         * The presenter takes cid, id and an int tag, while the model's duiHuanLuckDraw takes two
         * strings, id and type, with the same model signature as in LuckDrawContract. The view
         * callback receives the int tag in return.
         */
        public abstract void duiHuanLuckDraw(String cid, String id, int tag);
    }


    interface Model extends BaseModel {
        Observable<CoinHistoryRecordResult> getWinRecord(int page);

        Observable<JsonBean<NoBean>> duiHuanLuckDraw(String id, String type);
    }


    interface View extends IBaseView {
        void getWinRecordSuccess(int page, List<CoinHistoryRecordResult.CBean.ListsBean> data);

        void duiHuanLuckDrawSuccess(int tag);
    }

}
