/*
 * Declares the model, view and presenter roles for a game detail screen: loading the detail,
 * getQunInfo by game and user id, tuiQun, serviceNotice and the open-service time list. The Model
 * returns each request as an Observable, and the Presenter has one method per Model method, with
 * the same name.
 */
package com.g07072.gamebox.mvp.contract;

import com.g07072.gamebox.bean.ChatInfoBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.ServiceOpenBean;
import com.g07072.gamebox.domain.GameDetail;
import com.g07072.gamebox.domain.NewServerResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface GameDetailContract {

    interface Model extends BaseModel {
        Observable<GameDetail> getGameDetail(String id,String system,String version);
        Observable<JsonBean<ChatInfoBean>> getQunInfo(String gid, String uid);
        Observable<JsonBean<NoBean>> tuiQun(String groupId);
        Observable<JsonBean<ServiceOpenBean>> serviceNotice(String id, String gameName, String keywords);
        Observable<ArrayList<NewServerResult>> getGameOpenServiceTime(String id);
    }

    interface View extends IBaseView {
        void getGameDetailSuccess(GameDetail data);
        void getQunInfoSuccess(ChatInfoBean chatInfoBean);
        void serviceNoticeSuccess(ServiceOpenBean.Item serviceOpenBean,int position);
        void getGameOpenServiceTimeSuccess(ArrayList<NewServerResult> gameBean);

    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getGameDetail(String id,String system,String version);
        public abstract void getQunInfo(String gid, String uid);
        /**
         * tuiQun is the only request here with no View callback.
         */
        public abstract void tuiQun(String groupId);
        /**
         * position is not part of the Model's serviceNotice; serviceNoticeSuccess declares a
         * position beside the single ServiceOpenBean.Item it receives.
         */
        public abstract void serviceNotice(String id, String gameName, String keywords, int position);
        public abstract void getGameOpenServiceTime(String id);



    }
}
