/*
 * Loads the video feed, the liked-video list and a video's comment pages from mModel, and sends
 * likes on videos and comments and new comments, handing each reply to mView. Every method follows
 * one path: call the model, bind the stream to mActivity's lifecycle, run the request on the io
 * scheduler, and deliver the reply on the main thread to an Observer that checks it and calls back
 * into the view. A stream ends through exactly one of onError or onComplete. Methods that put up a
 * loading view take it down in both callbacks, so the spinner goes away whether the request fails
 * or finishes.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BeanNo;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.VideoCommentBean;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.mvp.contract.VideoListContract;
import com.g07072.gamebox.ui.video.VideoResult;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VideoListPresenter extends VideoListContract.Presenter {
    /**
     * Fetches one page of the video feed with no loading view. The reply goes to the view without
     * any check, so getVideoListSuccess must judge its content itself. Only a stream error reaches
     * getVideoListErro.
     */
    @Override
    public void getVideoList(int page) {
        mModel.getVideoList(page)
                .compose(mActivity.<VideoResult>bindToLifecycle())  //管理生命周期
                .subscribeOn(Schedulers.io())       //Scheduler来指定subscribe()发生时所在的线程
                .observeOn(AndroidSchedulers.mainThread())  //指定Subscriber的回调发生在主线程
                .subscribe(new Observer<VideoResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VideoResult result) {
                        mView.getVideoListSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getVideoListErro();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends a like for the video id. txt, img, likeCount and item are not sent to the server; they are
     * only handed back so the view can update that row.
     */
    @Override
    public void setVideoGood(String id, TextView txt, ImageView img, int likeCount, VideoResult.CBean.ListsBean item) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.setVideoGood(id)
                .compose(mActivity.<ABCResult>bindToLifecycle())  //管理生命周期
                .subscribeOn(Schedulers.io())       //Scheduler来指定subscribe()发生时所在的线程
                .observeOn(AndroidSchedulers.mainThread())  //指定Subscriber的回调发生在主线程
                .subscribe(new Observer<ABCResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ABCResult result) {
                        // A null reply only toasts a generic error and leaves the row untouched.
                        // onComplete still follows, so the loading view comes down.
                        if (result == null) {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                            return;
                        }
                        // Here success is signalled by the string field A being "1", not by a
                        // numeric code as in the JsonBean methods. Only then does the view update
                        // the row with the txt, img, likeCount and item it passed in.
                        if (result.getA().equals("1")) {
                            mView.setVideoGoodSuccess(txt, img, likeCount, item);
                        }
                        // The B text is toasted whatever A held, so a server message shows for an
                        // accepted like and a refused one alike.
                        if (!TextUtils.isEmpty(result.getB())) {
                            mView.showToast(result.getB());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }

    /**
     * Fetches one page of comments for a video. A null smartRefreshLayout selects the blocking
     * loading view. A non-null one selects the layout's own indicator, which CommonUtils finishes
     * using the page number. The same null test is repeated in onError and onComplete, so each
     * path closes the indicator it opened.
     */
    @Override
    public void getVideoCommentList(String id, int page, SmartRefreshLayout smartRefreshLayout) {
        if (smartRefreshLayout == null)
            mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getVideoCommentList(id, page)
                .compose(mActivity.<JsonBean<VideoCommentBean>>bindToLifecycle())  //管理生命周期
                .subscribeOn(Schedulers.io())       //Scheduler来指定subscribe()发生时所在的线程
                .observeOn(AndroidSchedulers.mainThread())  //指定Subscriber的回调发生在主线程
                .subscribe(new Observer<JsonBean<VideoCommentBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<VideoCommentBean> jsonBean) {
                        if (jsonBean == null) {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                            return;
                        }
                        // On code 200 the view is called only when both the data and its success
                        // value exist, so an empty 200 reply shows nothing at all. Any other code
                        // toasts the server message if one was given.
                        if (jsonBean.getCode() == 200) {
                            if (jsonBean.getData() != null
                                    && jsonBean.getData().getSuccess() != null) {
                                mView.getVideoCommentListSuccess(jsonBean.getData().getSuccess(), page);
                            }
                        } else {
                            if (!TextUtils.isEmpty(jsonBean.getMsg())) {
                                CommonUtils.showToast(jsonBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (smartRefreshLayout == null)
                            mView.dismissLoadingView();
                        else
                            CommonUtils.refreshErro(page, smartRefreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        if (smartRefreshLayout == null)
                            mView.dismissLoadingView();
                        else
                            CommonUtils.refreshComplete(page, smartRefreshLayout);
                    }
                });
    }

    /**
     * Same flow as getVideoList but for the liked-video list. It reports through the same
     * getVideoListSuccess and getVideoListErro callbacks, so nothing in the callback says which of
     * the two lists a reply belongs to.
     */
    @Override
    public void getLikeVideoList(int page) {
        mModel.getLikeVideoList(page)
                .compose(mActivity.<VideoResult>bindToLifecycle())  //管理生命周期
                .subscribeOn(Schedulers.io())       //Scheduler来指定subscribe()发生时所在的线程
                .observeOn(AndroidSchedulers.mainThread())  //指定Subscriber的回调发生在主线程
                .subscribe(new Observer<VideoResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VideoResult result) {
                        mView.getVideoListSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getVideoListErro();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Likes a comment. position is not sent; it is only passed back so the view can update that
     * row. A code of 200 triggers videoCommentLikeSuccess, and the server message is toasted
     * whether or not the code was 200.
     */
    @Override
    public void videoCommentLike(String commentId, int position) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.videoCommentLike(commentId)
                .compose(mActivity.<JsonBean<BeanNo>>bindToLifecycle())  //管理生命周期
                .subscribeOn(Schedulers.io())       //Scheduler来指定subscribe()发生时所在的线程
                .observeOn(AndroidSchedulers.mainThread())  //指定Subscriber的回调发生在主线程
                .subscribe(new Observer<JsonBean<BeanNo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<BeanNo> jsonBean) {
                        if (jsonBean == null) {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                            return;
                        }
                        if (jsonBean.getCode() == 200) {
                            mView.videoCommentLikeSuccess(position);
                        }
                        if (!TextUtils.isEmpty(jsonBean.getMsg())) {
                            CommonUtils.showToast(jsonBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }

    /**
     * Posts comment for resources_id. On code 200 both values are handed back to
     * commentVideoSuccess. As in videoCommentLike, the message toast follows regardless of the
     * code.
     */
    @Override
    public void commentVideo(String comment, String resources_id) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.commentVideo(comment, resources_id)
                .compose(mActivity.<JsonBean<BeanNo>>bindToLifecycle())  //管理生命周期
                .subscribeOn(Schedulers.io())       //Scheduler来指定subscribe()发生时所在的线程
                .observeOn(AndroidSchedulers.mainThread())  //指定Subscriber的回调发生在主线程
                .subscribe(new Observer<JsonBean<BeanNo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<BeanNo> jsonBean) {
                        // A null reply gets only the generic error toast. The view's success
                        // callback is skipped, and onComplete still dismisses the loading view.
                        if (jsonBean == null) {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                            return;
                        }
                        if (jsonBean.getCode() == 200) {
                            mView.commentVideoSuccess(comment, resources_id);
                        }
                        if (!TextUtils.isEmpty(jsonBean.getMsg())) {
                            CommonUtils.showToast(jsonBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
