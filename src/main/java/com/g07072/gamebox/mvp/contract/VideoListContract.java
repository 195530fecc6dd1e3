/*
 * Declares a video feed with likes and comments. For liking, the presenter takes the tapped row's
 * TextView, ImageView, count and item. The model takes only ids, text and paging values and
 * returns Observables, some wrapped in JsonBean and some plain. The view receives lists, the
 * handed-back widgets, or a position. getVideoList and getLikeVideoList both yield VideoResult,
 * and the view declares one success and one error callback for lists.
 */
package com.g07072.gamebox.mvp.contract;

import android.widget.ImageView;
import android.widget.TextView;

import com.g07072.gamebox.bean.BeanNo;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.VideoCommentBean;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.g07072.gamebox.ui.video.VideoResult;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface VideoListContract {
    interface View extends IBaseView {

        void getVideoListSuccess(VideoResult videoResult);

        void getVideoListErro();

        /**
         * The widgets and like count are held until the response arrives and handed back, so the
         * view updates the row that was tapped.
         */
        void setVideoGoodSuccess(TextView tvGood, ImageView ivGood, int likeCount, VideoResult.CBean.ListsBean itemBean);

        /**
         * The int passed back is named last_id, while the presenter's request that leads here
         * takes a page.
         */
        void getVideoCommentListSuccess(ArrayList<VideoCommentBean.Iteam> beans,int last_id);

        /**
         * Receives the video id and text that were sent, while the model's reply holds only
         * BeanNo.
         */
        void commentVideoSuccess(String videoId, String text);

        void videoCommentLikeSuccess(int position);
    }

    interface Model extends BaseModel {

        Observable<VideoResult> getVideoList(int last_id);

        Observable<ABCResult> setVideoGood(String id);

        Observable<JsonBean<VideoCommentBean>> getVideoCommentList(String id, int page);

        Observable<JsonBean<BeanNo>> commentVideo(String vno, String reply_content);

        Observable<JsonBean<BeanNo>> videoCommentLike(String id);

        Observable<VideoResult> getLikeVideoList(int last_id);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getVideoList(int last_id);

        public abstract void setVideoGood(String id, TextView tvGood, ImageView ivGood, int likeCount, VideoResult.CBean.ListsBean itemBean);

        public abstract void getVideoCommentList(String id, int page, SmartRefreshLayout refreshLayout);

        /**
         * The names videoId and text map to the model's vno and reply_content.
         */
        public abstract void commentVideo(String videoId, String text);

        /**
         * Only vcid reaches the model; position comes back through videoCommentLikeSuccess.
         */
        public abstract void videoCommentLike(String vcid, int position);

        /**
         * Takes a parameter named page, while the model's getLikeVideoList takes last_id.
         */
        public abstract void getLikeVideoList(int page);
    }
}
