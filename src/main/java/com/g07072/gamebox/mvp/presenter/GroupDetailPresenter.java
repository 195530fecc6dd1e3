/*
 * Carries out chat group actions: updating the user's chat info, sending a system message, closing
 * the group and setting how users join. Each call goes through the model on the io scheduler,
 * returns on the main thread and is tied to the activity lifecycle. Where a waiting indicator is
 * shown, both onError and onComplete clear it, because a stream ends in exactly one of them.
 * Replies are JsonBean wrappers in which code 200 marks success and a non-empty msg is usually
 * toasted through CommonUtils.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.GroupDetailContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GroupDetailPresenter extends GroupDetailContract.Presenter {
    /**
     * Sends status for groupid. The view is told through updateUserChatInfoReturn with the group
     * id only, not with the outcome.
     */
    @Override
    public void updateUserChatInfo(final String groupid, String status) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.updateUserChatInfo(groupid, status)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<NoBean> data) {
                        // This call comes before the null check, and onError repeats it. The view
                        // therefore hears back on a null reply, on a normal reply and on a failed
                        // request; only the toast depends on the reply content.
                        mView.updateUserChatInfoReturn(groupid);
                        if (data == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(data.getMsg())) {
                            CommonUtils.showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path shows no toast. The view callback and the hidden
                        // indicator are its only feedback.
                        mView.updateUserChatInfoReturn(groupid);
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }

    /**
     * Posts msg with extra to groupId without showing the waiting indicator. The only feedback is
     * a server message toast when the code is not 200 and msg is non-empty.
     */
    @Override
    public void sendSystemMsg(String groupId, String msg, String extra) {
        mModel.sendSystemMsg(groupId, msg, extra)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<NoBean> data) {
                        if (data != null) {
                            if (data.getCode() != 200 && !TextUtils.isEmpty(data.getMsg())) {
                                CommonUtils.showToast(data.getMsg());
                            }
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
     * Asks the model to close groupId. A null reply gives no feedback beyond hiding the indicator.
     */
    @Override
    public void closeGroup(final String groupId) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.closeGroup(groupId)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<NoBean> data) {
                        if (data != null) {
                            // Traced cases: code 200 calls closeGroupSuccess and also toasts msg
                            // if one exists. Code 400 with an empty msg shows the fixed failure
                            // toast through the view. Code 400 with msg "x" toasts "x" through
                            // CommonUtils only.
                            if (data.getCode() == 200) {
                                mView.closeGroupSuccess();
                            } else if (TextUtils.isEmpty(data.getMsg())) {
                                mView.showToast("解散群聊失败，请联系客服处理");
                            }
                            if (!TextUtils.isEmpty(data.getMsg())) {
                                CommonUtils.showToast(data.getMsg());
                            }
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
     * 设置群聊的加群方式
     */
    @Override
    public void setJoinType(final String groupId, final String status) {
        // The outcome reaches the view as either setJoinTypeSuccess or setJoinTypeFail with the
        // requested status. A non-200 reply, a null reply and an error each lead to
        // setJoinTypeFail(status).
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.setJoinType(groupId, status)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<NoBean> data) {
                        if (data != null) {
                            // Traced cases: code 403 with an empty msg shows the fixed toast
                            // through the view, then calls setJoinTypeFail. Code 403 with msg "x"
                            // calls setJoinTypeFail, then toasts "x". Code 200 with msg "ok" calls
                            // setJoinTypeSuccess, then toasts "ok".
                            if (data.getCode() == 200) {
                                mView.setJoinTypeSuccess();
                            } else {
                                if (TextUtils.isEmpty(data.getMsg())) {
                                    mView.showToast("设置群信息失败");
                                }
                                mView.setJoinTypeFail(status);
                            }
                            if (!TextUtils.isEmpty(data.getMsg())) {
                                CommonUtils.showToast(data.getMsg());
                            }
                        } else {
                            mView.setJoinTypeFail(status);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The indicator is hidden before failure is reported, so the view handles
                        // the failure with the waiting view already gone.
                        mView.dismissLoadingView();
                        mView.setJoinTypeFail(status);
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
