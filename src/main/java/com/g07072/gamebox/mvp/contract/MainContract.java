/*
 * Supplies the home screen with banners, main data, a group list by id, a game list by type and a
 * notice, each fetched through one model Observable. The presenter alone holds the
 * SmartRefreshLayout for the two loads that take one. Several view callbacks take types other than
 * those the model returns, so the presenter converts between them.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.BannerBean;
import com.g07072.gamebox.bean.JoinChatBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MainGameList;
import com.g07072.gamebox.bean.MainNoticeBean;
import com.g07072.gamebox.domain.MainDataResult;
import com.g07072.gamebox.domain.SlideResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.List;

public interface MainContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getBannerDataNew();

        /**
         * The model returns a MainDataResult, yet the only view callback that takes a MainGameList
         * part is getMainDataSuccess.
         */
        public abstract void getMainData(SmartRefreshLayout refreshLayout);

        public abstract void getGroupList(String id);

        /**
         * The view declares no callback named for getMainGameList, although the model returns a
         * JsonBean of MainGameList for it.
         */
        public abstract void getMainGameList(String type, SmartRefreshLayout refreshLayout);

        public abstract void getMainNotice();
    }


    interface Model extends BaseModel {
        Observable<JsonBean<BannerBean>> getBannerDataNew();

        Observable<MainDataResult> getMainData();

        Observable<JsonBean<JoinChatBean>> getGroupList(String id);

        Observable<JsonBean<MainGameList>> getMainGameList(String type);

        Observable<JsonBean<MainNoticeBean>> getMainNotice();
    }


    interface View extends IBaseView {
        /**
         * The model yields a JsonBean of BannerBean, but the view takes a List of SlideResult, so
         * the two differ in type.
         */
        void getBannerDataSuccess(List<SlideResult> data);

        void getMainDataSuccess(MainGameList.Success data);

        void getGroupListSuccess(JoinChatBean data);

        void getMainNoticeSuccess(MainNoticeBean data);
    }

}
