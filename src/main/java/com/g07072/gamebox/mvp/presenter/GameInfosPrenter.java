/*
 * Presenter for the game detail screen: each public method fires one request through the inherited
 * model, runs it on an RxJava IO thread and delivers the result on the Android main thread to the
 * inherited view. The requests are independent and share no state beyond the inherited mModel,
 * mView and mActivity. Each is composed with the activity's bindToLifecycle, so its subscription
 * is tied to that activity. Most handlers follow one convention: a null envelope gives a generic
 * error toast, code 200 routes the data to a matching view callback, and any other code shows the
 * server's message if it has one. Methods that open a loading view close it in both onError and
 * onComplete, so it closes whichever way the stream ends.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.g07072.gamebox.R;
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
import com.g07072.gamebox.mvp.contract.GameInfosContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * @describe 游戏详情
 */
public class GameInfosPrenter extends GameInfosContract.Presenter {
    /**
     * Loads the game's detail record. The loading view opened here is closed by the terminal
     * callbacks rather than by onNext, so it also closes after a failed request.
     */
    @Override
    public void getGameInfo(String appId) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.getGameInfo(appId)
                .compose(mActivity.<JsonBean<GameInfoBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<GameInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonBean<GameInfoBean> bean) {
                        if (bean != null) {
                            // 200 is the only code treated as success. The data is handed on
                            // without a null check.
                            if (bean.getCode() == 200) {
                                mView.getGameInfoSuccess(bean.getData());
                            } else {
                                // A non-200 reply with a null or empty message ends silently, with
                                // no toast.
                                if (!TextUtils.isEmpty(bean.getMsg())) {
                                    CommonUtils.showToast(bean.getMsg());
                                }
                            }
                        } else {
                            // A null envelope is reported with the generic error string, since
                            // there is no server message to show.
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }

                    }

                    // A transport or parse failure only closes the loading view; no toast is shown
                    // for it.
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
     * Fetches the game's group list without a loading view. A request failure is surfaced as the
     * generic error toast instead of being dropped.
     */
    @Override
    public void getGroupList(String app_id) {
        mModel.getGroupList(app_id)
                .compose(mActivity.<JsonBean<JoinChatBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<JoinChatBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonBean<JoinChatBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                mView.getGroupListSuccess(bean.getData());
                            } else {
                                if (!TextUtils.isEmpty(bean.getMsg())) {
                                    CommonUtils.showToast(bean.getMsg());
                                }
                            }
                        } else {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the game's server-opening schedule. The stream emits a bare list with no
     * code/message envelope, so there is no status to check before handing it on.
     */
    @Override
    public void getGameOpenServiceTime(String app_id) {
        mModel.getGameOpenServiceTime(app_id)
                .compose(mActivity.<ArrayList<NewServerResult>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<NewServerResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ArrayList<NewServerResult> result) {
                        // The list is forwarded exactly as received, an empty list included.
                        mView.getGameOpenServiceTimeSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures show a fixed message rather than a string resource.
                        CommonUtils.showToast("获取开服信息失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends a server-opening notice request. position is not sent to the model; the observer
     * captures it so the view can update the row that made the call.
     */
    @Override
    public void serviceNotice(String token, String subcribe_uid, String service_id, int position) {
        mModel.serviceNotice(token, subcribe_uid, service_id)
                .compose(mActivity.<JsonBean<ServiceOpenBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<ServiceOpenBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonBean<ServiceOpenBean> bean) {
                        if (bean != null) {
                            // Success needs both code 200 and non-null data, because getSuccess is
                            // read from the data object.
                            if (bean.getCode() == 200 && bean.getData() != null) {
                                mView.serviceNoticeSuccess(bean.getData().getSuccess(), position);
                            }
                            // Unlike getGameInfo, the server message is toasted for every reply
                            // that has one, success included. So a 200 reply can both update the
                            // row and show a toast.
                            if (!TextUtils.isEmpty(bean.getMsg())) {
                                CommonUtils.showToast(bean.getMsg());
                            }
                        } else {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the official-account configuration under a loading view with the same code-200
     * convention as getGameInfo. Non-200 messages go through the view's showToast here rather than
     * CommonUtils.
     */
    @Override
    public void officialAccountConfig(String appId) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.officialAccountConfig(appId)
                .compose(mActivity.<JsonBean<OfficialAccount>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<OfficialAccount>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonBean<OfficialAccount> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                mView.officialAccountConfigSuccess(bean.getData());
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

    /**
     * Passes all eight arguments unchanged and in the same order to the model; the presenter does
     * not inspect any of them.
     */
    @Override
    public void subscribeMsg(String appId, String templeId, String token, String page,
                             int platform, String userJson, String scene, String session) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.subscribeMsg(appId, templeId, token, page, platform, userJson, scene, session)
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
                                // A success reply carries no payload (NoBean), so only the
                                // callback fires. The message toast below runs on both success and
                                // failure.
                                mView.subscribeMsgSuccess();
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
     * Loads the circle header data: its category list, count and status. Request failures and
     * non-200 replies are ignored and produce no toast.
     */
    @Override
    public void getCircleInfo(String app_id) {
        mModel.getCircleInfo(app_id)
                .compose(mActivity.<JsonBean<CircleBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<CircleBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonBean<CircleBean> bean) {
                        if (bean != null && bean.getCode() == 200) {
                            // A fresh list is built every time, so the view receives a non-null
                            // list even when the reply has no categories.
                            ArrayList<CircleBean.Item> list = new ArrayList<>();
                            CircleBean circle_bean = bean.getData();
                            if (circle_bean != null
                                    && circle_bean.getCategory() != null
                                    && circle_bean.getCategory().size() > 0) {
                                list.addAll(circle_bean.getCategory());
                            }
                            // The callback also needs count and status from circle_bean, so a 200
                            // reply with null data produces no callback at all. For example, data
                            // with a null category list yields an empty list plus its count and
                            // status.
                            if (circle_bean != null) {
                                mView.getCircleInfoSuccess(list, circle_bean.getCount(), circle_bean.getStatus());
                            }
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
     * Loads one page of circle posts. offset, type and size go to the model and, together with
     * category_id and isChange, are echoed back to the view so it can tell which page and filter
     * the result belongs to.
     */
    @Override
    public void getCircleList(String app_id, String category_id, int offset, int type, int size, boolean isChange, SmartRefreshLayout smartLayout) {
        // The loading view is shown only for a request that has a category and no refresh layout.
        // For example, category_id "5" with smartLayout null shows it, while an empty category_id
        // or a call with a layout does not.
        if (!TextUtils.isEmpty(category_id) && smartLayout == null) {
            mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        }
        mModel.getCircleList(app_id, category_id, offset, type, size)
                .compose(mActivity.<JsonBean<CircleListBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<CircleListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonBean<CircleListBean> bean) {
                        if (bean != null && bean.getCode() == 200) {
                            ArrayList<CircleListBean.Item> list = new ArrayList<>();
                            if (bean.getData() != null
                                    && bean.getData().getList() != null
                                    && bean.getData().getList().size() > 0) {
                                list.addAll(bean.getData().getList());
                            }
                            // The view is called even when the page is empty, so it can handle an
                            // empty result. A non-200 reply makes no call here.
                            mView.getCircleListSuccess(list, type, size, offset, category_id, isChange);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error and completion run the same three steps, so the refresh layout,
                        // the loading view and getTopSuccess are settled whichever way the request
                        // ends. dismissLoadingView runs even when the loading view was not shown.
                        CommonUtils.refreshComplete(2, smartLayout);
                        mView.dismissLoadingView();
                        mView.getTopSuccess();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshComplete(2, smartLayout);
                        mView.dismissLoadingView();
                        mView.getTopSuccess();
                    }
                });
    }

    /**
     * Sends the zan request for tid. status, position and the two row views are captured as final
     * and handed back on success, so the view can update that exact row.
     */
    @Override
    public void zan(String type, String tid, final int status, final int position, final ImageView praise_img, final TextView praise_txt) {
        mModel.zan(type, tid, status)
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
                                // Only a 200 reply updates the row; any other code toasts the
                                // server message if there is one.
                                mView.zanSuccess(status, position, praise_img, praise_txt);
                            } else {
                                if (!TextUtils.isEmpty(bean.getMsg())) {
                                    mView.showToast(bean.getMsg());
                                }
                            }
                        } else {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    // Request failures are dropped silently, and the row is left unchanged.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Reports a comment with the chosen reason strings while a loading view is shown.
     */
    @Override
    public void reportComment(String app_id, String comment_id, ArrayList<String> reason) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.reportComment(app_id, comment_id, reason)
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
                                // As in subscribeMsg, the server message is toasted after both
                                // success and failure.
                                mView.reportCommentSuccess();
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
     * Fetches the list of report reasons. The model call takes no arguments; the five parameters
     * are only carried through, so the view gets them back together with the reasons.
     */
    @Override
    public void getReportContent(String app_id, String user_id, String user_img, String user_nick, String content) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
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
                                // Missing data or a missing list gives an empty list rather than a
                                // skipped callback.
                                ArrayList<String> list = new ArrayList<>();
                                if (bean.getData() != null && bean.getData().getList() != null) {
                                    list.addAll(bean.getData().getList());
                                }
                                mView.getReportContentSuccess(list, app_id, user_id, user_img, user_nick, content);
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

    /**
     * Loads the game's chat history without a loading view. Request failures are ignored.
     */
    @Override
    public void getChatRecord(String app_id) {
        mModel.getChatRecord(app_id)
                .compose(mActivity.<JsonBean<GameChatBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<GameChatBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonBean<GameChatBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // An empty list is still delivered when the data or its list is
                                // null.
                                ArrayList<GameChatBean.Item> list = new ArrayList<>();
                                if (bean.getData() != null && bean.getData().getList() != null) {
                                    list.addAll(bean.getData().getList());
                                }
                                mView.getChatRecordSuccess(list);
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
     * Asks whether cloud play is available for the game. Only a 200 reply with data reaches the
     * view, reduced to the isCloud flag; every other outcome is silent.
     */
    @Override
    public void getCloudStatus(String app_id) {
        mModel.getCloudStatus(app_id)
                .compose(mActivity.<JsonBean<CloudOpenBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<CloudOpenBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonBean<CloudOpenBean> bean) {
                        if (bean != null && bean.getCode() == 200) {
                            if (bean.getData() != null) {
                                mView.getCloudStatusSuccess(bean.getData().isCloud());
                            }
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
     * Loads the cloud VM status under a loading view.
     */
    @Override
    public void getCloudVmStatus(String app_id) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.getCloudVmStatus(app_id)
                .compose(mActivity.<JsonBean<CloudStatusBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<CloudStatusBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonBean<CloudStatusBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // Unlike the other handlers, a 200 reply with null data counts as
                                // an error and shows the generic toast.
                                if (bean.getData() != null) {
                                    mView.getCloudVmStatusSuccess(bean.getData());
                                } else {
                                    mView.showToast(CommonUtils.getString(R.string.get_info_erro));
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
}
