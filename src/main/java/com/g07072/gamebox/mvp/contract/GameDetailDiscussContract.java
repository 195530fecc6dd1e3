/*
 * Declares the model, view and presenter roles for a game's discussion list: paged comment loading
 * and the discussZan action. The Model returns plain result types rather than JsonBean envelopes.
 */
package com.g07072.gamebox.mvp.contract;

import android.widget.ImageView;
import android.widget.TextView;

import com.g07072.gamebox.bean.CommentBean;
import com.g07072.gamebox.domain.CommentsResult;
import com.g07072.gamebox.mvp.base.BaseModel;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.IBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

public interface GameDetailDiscussContract {

    interface Model extends BaseModel {

        Observable<CommentsResult> getGameComments(String gameId, int pagenum);
        Observable<CommentBean> discussZan(String id, String type);

    }

    interface View extends IBaseView {
        void getGameCommentsSuccess(CommentsResult result);
        void discussZanSuccess(CommentBean data, ImageView imageView, TextView textView);

    }


    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * The Model names the page argument pagenum; the refresh layout appears only on the
         * Presenter side.
         */
        public abstract void getGameComments(String gameId, int page, SmartRefreshLayout refresh);
        /**
         * imageView and textView are not part of the Model call; discussZanSuccess declares both
         * next to the CommentBean result.
         */
        public abstract void discussZan(String id, String type, ImageView imageView, TextView textView);

    }
}
