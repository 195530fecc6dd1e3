/*
 * Declares the model, view and presenter roles for a game comment screen: sending comments and
 * replies, loading comment lists and further replies, the zan action and reporting a comment. The
 * Model exposes each request as an RxJava Observable of a JsonBean envelope, and the View declares
 * one success callback per request. Presenter methods take the Model's request values plus Android
 * widgets, positions or a refresh layout that the Model signatures never include, and the matching
 * View callbacks declare those same widgets and positions.
 */
package com.g07072.gamebox.mvp.contract;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.g07072.gamebox.bean.CircleCommentBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MoreCommentBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.ReportBean;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface GameCommentContract {

    /**
     * sendComment, zan and reportComment use NoBean as the JsonBean payload type, while the three
     * loading calls carry typed beans.
     */
    interface Model extends BaseModel {
        Observable<JsonBean<NoBean>> sendComment(String id, String content, String reply_cid, String is_big, ArrayList<String> uploadImgs);

        Observable<JsonBean<MoreCommentBean>> getMoreComment(String gameId, String commentId, String lastId, int page);

        Observable<JsonBean<CircleCommentBean>> getCommentList(String id, String sort, int page, String pageSize, String reply_cid);

        Observable<JsonBean<NoBean>> zan(String type, String tid, int status);

        Observable<JsonBean<ReportBean>> getReportContent();

        Observable<JsonBean<NoBean>> reportComment(String content, String id, ArrayList<String> uploadImgs);
    }

    interface View extends IBaseView {
        void sendCommentSuccess();

        void getMoreCommentSuccess(ArrayList<CircleCommentBean.ReplyBean> data, int position, LinearLayout linearLayout, int status);

        void getCommentListSuccess(ArrayList<CircleCommentBean.Item> arrayList, int status);

        void zanSuccess(int status, ImageView imageView, TextView textView, int canSubmit);

        void getReportContentSuccess(ArrayList<String> reportBeans, String commentId, String id, String gameName, String commentUserId, String content);

        void reportCommentSuccess();
    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void sendComment(String gameId, String content, String reply_cid, String is_big, ArrayList<String> uploadImgs);

        /**
         * Unlike the Model's getMoreComment, this takes the LinearLayout and a list position;
         * getMoreCommentSuccess declares both, plus a status int.
         */
        public abstract void getMoreComment(String gameId, String commentId, String lastId, int page, LinearLayout linearLayout, int position);

        public abstract void getCommentList(String gameId, String sort, int page, String pageSize, String reply_cid, SmartRefreshLayout refreshLayout);

        /**
         * The int is named isLiked here, while the Model's zan calls it status; imageView,
         * textView and canSubmit are absent from the Model call and are declared again by
         * zanSuccess.
         */
        public abstract void zan(String type, String tid, int isLiked, ImageView imageView, TextView textView, int canSubmit);

        public abstract void getReportContent(String commentId, String id, String gameName, String commentUserId, String content);

        public abstract void reportComment(String content, String id, ArrayList<String> uploadImgs);
    }
}
