/*
 * Loads a game's discussion list page by page and sends likes on discussion entries. Both requests
 * run on the io scheduler, deliver on the main thread and are tied to the activity lifecycle.
 * Unlike the other presenters, the replies are passed to the view as they come, without any code
 * or null checks. Page 1 uses the loading view, and later pages finish through the given refresh
 * layout.
 */
package com.g07072.gamebox.mvp.presenter;

import android.widget.ImageView;
import android.widget.TextView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CommentBean;
import com.g07072.gamebox.domain.CommentsResult;
import com.g07072.gamebox.mvp.contract.GameDetailDiscussContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 游戏社区
 */

public class GameDetailDiscussPresenter extends GameDetailDiscussContract.Presenter {

    /**
     * 社区
     * @param pageCode 第一页时显示加载框
     */
    @Override
    public void getGameComments(String id, final int pageCode, final SmartRefreshLayout refreshLayout) {
        // Only the first page shows the loading view; for later pages the refresh layout's own
        // indicator is used instead.
        if (pageCode == 1) {
            mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        }
        mModel.getGameComments(id,pageCode)
                .compose(mActivity.<CommentsResult>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentsResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommentsResult result) {
                        // The whole result goes to the view unchecked, so the view must handle
                        // error codes and empty lists itself.
                        mView.getGameCommentsSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On page 1 only the loading view is dismissed and the refresh layout is
                        // left alone; later pages pass the failure to refreshErro with the page
                        // number.
                        if (pageCode == 1) {
                            mView.dismissLoadingView();
                        } else {
                            CommonUtils.refreshErro(pageCode, refreshLayout);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (pageCode == 1) {
                            mView.dismissLoadingView();
                        } else {
                            // For example, a call with pageCode 3 ends through refreshComplete(3,
                            // refreshLayout) and never touches the loading view.
                            CommonUtils.refreshComplete(pageCode, refreshLayout);
                        }
                    }
                });
    }

    /**
     * 社区点赞
     */
    @Override
    public void discussZan(String tid, String status, final ImageView img, final TextView zan_num) {
        // Unlike the like in the comment presenter, this like shows the loading view and waits for
        // the reply.
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.discussZan(tid,status)
                .compose(mActivity.<CommentBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommentBean bean) {
                        // img and zan_num come back with the reply so the view can update the
                        // tapped entry's icon and count.
                        mView.discussZanSuccess(bean, img, zan_num);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed like only removes the loading view; the view gets no callback
                        // and the widgets keep their state.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
