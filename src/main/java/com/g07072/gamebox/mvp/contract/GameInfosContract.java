/*
 * Declares the model, view and presenter roles for a game info screen that gathers many requests:
 * cloud status, chat records and groups, serviceNotice, circle lists and circle info, zan,
 * subscribeMsg, open-service times, reporting, official account config and the game info itself.
 * The Model returns each request as an Observable, wrapped in JsonBean except for the open-service
 * time list. Each Model method has a Presenter method of the same name, which may add UI state
 * such as positions, widgets, a refresh layout or an isAll flag that the matching View callback
 * declares back.
 */
package com.g07072.gamebox.mvp.contract;

import android.widget.ImageView;
import android.widget.TextView;

import com.g07072.gamebox.bean.CircleBean;
import com.g07072.gamebox.bean.CircleListBean;
import com.g07072.gamebox.bean.CloudOpenBean;
import com.g07072.gamebox.bean.CloudStatusBean;
import com.g07072.gamebox.bean.GameChatBean;
import com.g07072.gamebox.bean.GameInfoBean;
import com.g07072.gamebox.bean.JoinChatBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.OfficialAccount;
import com.g07072.gamebox.bean.ReportBean;
import com.g07072.gamebox.bean.ServiceOpenBean;
import com.g07072.gamebox.domain.NewServerResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface GameInfosContract {

    interface Model extends BaseModel {
        Observable<JsonBean<CloudStatusBean>> getCloudVmStatus(String id);
        /**
         * The Model yields a CloudOpenBean envelope, while getCloudStatusSuccess declares only an
         * int named time rather than the bean.
         */
        Observable<JsonBean<CloudOpenBean>> getCloudStatus(String id);
        Observable<JsonBean<GameChatBean>>getChatRecord(String id);
        Observable<JsonBean<JoinChatBean>> getGroupList(String id);
        Observable<JsonBean<ServiceOpenBean>> serviceNotice(String id, String gameName, String keywords);
        Observable<JsonBean<CircleListBean>> getCircleList(String id,String channel,int type,int reportType,int userId);
        Observable<JsonBean<CircleBean>> getCircleInfo(String id);
        Observable<JsonBean<NoBean>> zan(String type, String tid, int status);
        Observable<JsonBean<NoBean>> subscribeMsg(String gameId,String title,String version,String channel,int type,String system,String gameName,String cid);
        Observable<ArrayList<NewServerResult>> getGameOpenServiceTime(String id);
        Observable<JsonBean<NoBean>> reportComment(String content, String id, ArrayList<String> uploadImgs);
        Observable<JsonBean<ReportBean>> getReportContent();
        Observable<JsonBean<OfficialAccount>> officialAccountConfig(String id);
        Observable<JsonBean<GameInfoBean>> getGameInfo(String id);

    }

    interface View extends IBaseView {
        void getCloudVmStatusSuccess(CloudStatusBean data);
        void getCloudStatusSuccess(int time);
        void getChatRecordSuccess(ArrayList<GameChatBean.Item> game);
        void getGroupListSuccess(JoinChatBean joinChatBean);
        void serviceNoticeSuccess(ServiceOpenBean.Item serviceOpenBean,int position);
        void getCircleListSuccess(ArrayList<CircleListBean.Item> joinChatBean,int type,int reportType,int userId,String channel,boolean isAll);
        void subscribeMsgSuccess();
        /**
         * getCircleInfo takes only the game id, yet this callback declares gameName and gameIcon
         * beside the list.
         */
        void getCircleInfoSuccess(ArrayList<CircleBean.Item> list,String gameName,String gameIcon);
        void zanSuccess(int status, int position, ImageView imageView, TextView textView);
        void getGameOpenServiceTimeSuccess(ArrayList<NewServerResult> gameBean);
        void getTopSuccess();
        void getReportContentSuccess(ArrayList<String> list,String commentId,String id,String gameName,String commentUserId,String content);
        void reportCommentSuccess();
        void officialAccountConfigSuccess(OfficialAccount account);
        void getGameInfoSuccess(GameInfoBean infoBean);
    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getCloudVmStatus(String gameId);
        public abstract void getCloudStatus(String gameId);
        public abstract void getChatRecord(String gameId);
        public abstract void getGroupList(String id);
        public abstract void serviceNotice(String id, String gameName, String keywords, int position);
        public abstract void getGameOpenServiceTime(String id);
        /**
         * type, reportType, userId and channel are part of the Model call; isAll and the refresh
         * layout are not, and getCircleListSuccess declares every one of these except the layout
         * and id, so the View can tell which query a list answers.
         */
        public abstract void getCircleList(String id,String channel,int type,int reportType,int userId,boolean isAll,SmartRefreshLayout smartRefreshLayout);
        /**
         * Eight values go to the Model, with type the only int; the first one is named id here and
         * gameId in the Model, and subscribeMsgSuccess declares none of them.
         */
        public abstract void subscribeMsg(String id,String title,String version,String channel,int type,String system,String gameName,String cid);
        public abstract void getCircleInfo(String gameId);
        /**
         * status is part of the Model call; position, imageView and textView are not, and
         * zanSuccess declares them again.
         */
        public abstract void zan(String type, String tid, int status, int position, ImageView imageView, TextView textView);
        public abstract void reportComment(String content, String id, ArrayList<String> uploadImgs);
        /**
         * The Model's getReportContent takes no arguments; the five strings here appear only in
         * getReportContentSuccess, next to the report list.
         */
        public abstract void getReportContent(String commentId,String id,String gameName,String commentUserId,String content);
        public abstract void officialAccountConfig(String gameId);
        public abstract void getGameInfo(String gameId);
   }
}
