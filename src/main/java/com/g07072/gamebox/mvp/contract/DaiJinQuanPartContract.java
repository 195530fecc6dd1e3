/*
 * Declares the pieces of the DaiJinQuan part feature as nested types: Model returns RxJava
 * Observables of JsonBean results for the part data, lingQuDaiJinQuan, lingQuVipDjq and share
 * info; Presenter, bound to View and Model through BasePresenter, takes the same requests plus UI
 * inputs such as the refresh layout, list position, game type and name; View receives each outcome
 * through a success callback.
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

public interface DaiJinQuanPartContract {

    interface Model extends BaseModel {
        Observable<JsonBean<DjqPartBean>> getGameDaiJinQuanPart(String gid);

        Observable<JsonBean<NoBean>> lingQuDaiJinQuan(String gid, String djqId);

        Observable<JsonBean<ShareBean>> getShareInfo(String gid,String cpsId);

        Observable<JsonBean<NoBean>> lingQuVipDjq(String gid);
    }


    interface View extends IBaseView {
        void getGameDaiJinQuanPartSuccess(DjqPartBean gameDetail);

        /**
         * Model.lingQuDaiJinQuan takes no position, so this value can only come from the one given
         * to Presenter.lingQuDaiJinQuan.
         */
        void lingQuDaiJinQuanSuccess(int position);

        void shareInfoSuccess(ShareBean.Item item, String title, String content, int shareType);

        void lingQuVipDjqSuccess();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getGameDaiJinQuanPart(String gid, SmartRefreshLayout smartRefreshLayout);

        public abstract void lingQuDaiJinQuan(String gid, String djqId, int position);

        /**
         * Only gid and cpsId reach Model.getShareInfo; gameType and gameName stay on the Presenter
         * side.
         */
        public abstract void getShareInfo(String gid,String cpsId, int gameType, String gameName);

        public abstract void lingQuVipDjq(String gid);
    }
}
