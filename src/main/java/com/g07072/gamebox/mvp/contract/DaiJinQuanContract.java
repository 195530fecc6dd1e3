/*
 * Declares loading DjqOutBean lists, either for one gameId or with no argument, plus deleting,
 * claiming and fetching share info for single entries. Model calls take only ids. The Presenter
 * adds a SmartRefreshLayout for both list loads and a position for per-entry actions, and the
 * delete and claim View callbacks take a position too.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.DjqOutBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.ShareBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

public interface DaiJinQuanContract {

    interface Model extends BaseModel {
        Observable<JsonBean<DjqOutBean>> getGameDaiJinQuan(String gameId);
        Observable<JsonBean<DjqOutBean>> getMyDaiJinQuan();
        Observable<JsonBean<NoBean>> deleteRecord(String id,String type);
        Observable<JsonBean<NoBean>> lingQuDaiJinQuan(String gameId, String id);
        Observable<JsonBean<ShareBean>> getShareInfo(String gameId, String id);
    }

    interface View extends IBaseView {
        void getGameDaiJinQuanSuccess(DjqOutBean djqOutBean);
        void deleteRecordSuccess(int position);
        void lingQuDaiJinQuanSuccess(int position);
        void shareInfoSuccess(ShareBean.Item shareBean,String channel,String share,int position);
    }

    public abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getGameDaiJinQuan(String gameId,SmartRefreshLayout refreshLayout);
        /**
         * The View has no separate callback for this load; getGameDaiJinQuanSuccess is its only
         * method taking a DjqOutBean, the type both Model list calls return.
         */
        public abstract void getMyDaiJinQuan(SmartRefreshLayout refreshLayout);
        public abstract void deleteRecord(String id,String type,int position);
        public abstract void lingQuDaiJinQuan(String gameId, String id,int position);
        /**
         * Takes an int type and a share string the Model call lacks; the View's shareInfoSuccess
         * instead takes a ShareBean.Item, a String channel, the share string and a position.
         */
        public abstract void getShareInfo(String gameId, String id,int type,String share);
    }
}
