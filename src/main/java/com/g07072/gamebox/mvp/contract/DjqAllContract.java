/*
 * Declares loading one game's DjqPartBean, claiming a single entry or the VIP entry, and fetching
 * share info. The Presenter adds a SmartRefreshLayout for the load and a position for a single
 * claim, which lingQuDaiJinQuanSuccess receives. lingQuVipDjqSuccess takes nothing, and the
 * Model's VIP claim needs only a gameId.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.DjqPartBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.ShareBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

public interface DjqAllContract {

    interface Model extends BaseModel {
        Observable<JsonBean<DjqPartBean>> getGameDaiJinQuanPart(String gameId);
        Observable<JsonBean<NoBean>> lingQuDaiJinQuan(String gameId, String id);
        Observable<JsonBean<NoBean>> lingQuVipDjq(String gameId);
        Observable<JsonBean<ShareBean>> getShareInfo(String gameId, String id);
    }

    interface View extends IBaseView {
        void getGameDaiJinQuanPartSuccess(DjqPartBean outBeans);
        void lingQuDaiJinQuanSuccess(int position);
        void lingQuVipDjqSuccess();
        void shareInfoSuccess(ShareBean.Item shareBean, String channel, String share, int position);
    }

    public abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getGameDaiJinQuanPart(String gameId,SmartRefreshLayout refreshLayout);
        public abstract void lingQuDaiJinQuan(String gameId, String id,int position);
        public abstract void lingQuVipDjq(String id);
        /**
         * Same shape as in DaiJinQuanContract: the int type and share string exist only on the
         * Presenter side, while the View callback gets a channel, the share string and a position.
         */
        public abstract void getShareInfo(String gameId, String id,int type,String share);
    }
}
