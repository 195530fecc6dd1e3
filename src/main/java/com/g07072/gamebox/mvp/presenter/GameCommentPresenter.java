/*
 * Serves a game comment screen: it likes comments, loads paged comment lists and extra replies,
 * posts a comment with a star rating and image list, and fetches report reasons before sending a
 * report. Each method runs its model call on the io scheduler, delivers the reply on the main
 * thread and ties the subscription to the activity lifecycle. Widgets, page numbers and positions
 * passed in are handed back unchanged to the matching view callback, so the view can update the
 * exact row or layout that started the request. Code 200 counts as success. Otherwise a non-empty
 * server message is toasted, and a null reply toasts a generic error string.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CircleCommentBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MoreCommentBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.ReportBean;
import com.g07072.gamebox.mvp.contract.GameCommentContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 游戏评论
 */
public class GameCommentPresenter extends GameCommentContract.Presenter {
    /**
     * 点赞
     */
    @Override
    public void zan(String type, String tid, final int status, final ImageView img, final TextView numTxt, final int goodNum) {
        // No loading view is shown for a like, and onError and onComplete below do nothing, so a
        // failed request leaves the widgets untouched and shows no message.
        mModel.zan(type,tid,status)
                .compose(mActivity.<JsonBean<NoBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<NoBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // status, img, numTxt and goodNum are the caller's own values,
                                // passed back so the view can redraw the tapped icon and count
                                // after the server confirms.
                                mView.zanSuccess(status, img, numTxt, goodNum);
                            } else {
                                if (!TextUtils.isEmpty(bean.getMsg())) {
                                    mView.showToast(bean.getMsg());
                                }
                            }
                        } else {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 帖子
     * @param action 动作
     * @param view_id 回复盖楼评论id
     * @param refresh 为空时显示加载框
     */
    @Override
    public void getCommentList(String quanziId, String userId, final int page, String action, String view_id, final SmartRefreshLayout refresh) {
        // A null refresh layout means the call did not come from pull-to-refresh or load-more, so
        // the loading view is shown instead.
        if (refresh == null) {
            mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        }
        mModel.getCommentList(quanziId,userId,page,action,view_id)
                .compose(mActivity.<JsonBean<CircleCommentBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<CircleCommentBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<CircleCommentBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // beans stays null when the reply has no data, so
                                // getCommentListSuccess must accept a null list for the given
                                // page.
                                ArrayList<CircleCommentBean.Item> beans = null;
                                if (bean.getData() != null) {
                                    beans = bean.getData().getList();
                                }
                                mView.getCommentListSuccess(beans, page);
                            } else {
                                if (!TextUtils.isEmpty(bean.getMsg())) {
                                    mView.showToast(bean.getMsg());
                                }
                            }
                        } else {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // refreshComplete gets the same refresh argument, which is null when the
                        // loading view was shown; dismissLoadingView is called in both modes.
                        CommonUtils.refreshComplete(page, refresh);
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshComplete(page, refresh);
                        mView.dismissLoadingView();
                    }
                });
    }

    /**
     * 发送评论
     */
    @Override
    public void sendComment(String gameId, String userId, String comment, String star, ArrayList<String> list) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        // comment, star and the list are passed to the model as given; this presenter does not
        // check them.
        mModel.sendComment(gameId,userId,comment,star,list)
                .compose(mActivity.<JsonBean<NoBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(JsonBean<NoBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // On success the view is told first, and then the server message
                                // is toasted for any code, as in the forgot-password flow.
                                mView.sendCommentSuccess();
                            }
                            if (!TextUtils.isEmpty(bean.getMsg())) {
                                mView.showToast(bean.getMsg());
                            }
                        } else {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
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
     * 获取更多评论
     * @param comment_reply 回复id  评论id
     */
    @Override
    public void getMoreComment(String gameId, String userId, String comment_reply, final int page, final LinearLayout lin, final int position) {
        // No loading view is shown for loading more replies, though the terminal callbacks below
        // still call dismissLoadingView.
        mModel.getMoreComment(gameId,userId,comment_reply,page)
                .compose(mActivity.<JsonBean<MoreCommentBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<MoreCommentBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(JsonBean<MoreCommentBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // The list is always a new non-null list, empty when the reply has
                                // no data or no list, so the view gets an empty page rather than
                                // null.
                                ArrayList<CircleCommentBean.ReplyBean> list = new ArrayList<>();
                                if (bean.getData() != null && bean.getData().getList() != null) {
                                    list.addAll(bean.getData().getList());
                                }
                                // lin and position identify the comment row that asked for more
                                // replies, so the view can append the replies to that row.
                                mView.getMoreCommentSuccess(list, page, lin, position);
                            } else {
                                if (!TextUtils.isEmpty(bean.getMsg())) {
                                    mView.showToast(bean.getMsg());
                                }
                            }
                        } else {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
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

    @Override
    public void reportComment(String id, String reason, ArrayList<String> list) {
        // reason and the list go to the model as given; the view learns of success only through
        // reportCommentSuccess.
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.reportComment(id, reason, list)
                .compose(mActivity.<JsonBean<NoBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(JsonBean<NoBean> bean) {
                        if (bean != null) {
                            // The message is toasted for any code; only code 200 gives the
                            // success callback.
                            if (bean.getCode() == 200) {
                                mView.reportCommentSuccess();
                                // On success the callback runs before the message toast, so the
                                // view may already have changed state when the toast appears.
                                if (!TextUtils.isEmpty(bean.getMsg())) {
                                    mView.showToast(bean.getMsg());
                                }
                            } else {
                                if (!TextUtils.isEmpty(bean.getMsg())) {
                                    mView.showToast(bean.getMsg());
                                }
                            }

                        } else {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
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

    @Override
    public void getReportContent(String tid, String type, String head_url, String name, String content) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        // The request takes no arguments; tid, type, head_url, name and content are carried
        // through the closure and returned to the view with the reasons.
        mModel.getReportContent()
                .compose(mActivity.<JsonBean<ReportBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<ReportBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(JsonBean<ReportBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // A copy of the reasons is built, so the view always gets a
                                // non-null list, empty when the reply has no data or no list.
                                ArrayList<String> list = new ArrayList<>();
                                if (bean.getData() != null && bean.getData().getList() != null) {
                                    list.addAll(bean.getData().getList());
                                }
                                // The view receives the reasons together with the comment details
                                // it needs for its report screen.
                                mView.getReportContentSuccess(list, tid, type, head_url, name, content);
                            } else {
                                if (!TextUtils.isEmpty(bean.getMsg())) {
                                    mView.showToast(bean.getMsg());
                                }
                            }
                        } else {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }
                    // The loading view is dismissed on error or completion, whichever ends the
                    // stream.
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
