/*
 * Drives two requests for a chat member settings screen: one sends a new name and icon for a
 * conversation, the other asks whether the current user is an admin of it. Each request runs on
 * the IO scheduler, is tied to the activity lifecycle through bindToLifecycle, and reports back on
 * the Android main thread, with the loading view hidden from onComplete or onError.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.AdminBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.MemberSettingContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MemberSettingPresenter extends MemberSettingContract.Presenter {

    @Override
    public void updateUserChatInfo(String conversationId, String userName, String userIcon) {
        // The loading view shown here is cleared only from the terminal callbacks, so onComplete
        // or onError must arrive to hide it.
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.updateUserChatInfo(conversationId, userName, userIcon)
                .compose(mActivity.<JsonBean<NoBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<NoBean> bean) {
                        // The view gets the conversation id before the response is inspected, and
                        // onError makes the same call, so the view is told on both success and
                        // failure; a non-empty server message is then shown as a toast.
                        mView.updateUserChatInfoReturn(conversationId);
                        if (bean!=null&&!TextUtils.isEmpty(bean.getMsg())){
                            CommonUtils.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.updateUserChatInfoReturn(conversationId);
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }

    @Override
    public void isUserAdmin(String conversationId, int position) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.isUserAdmin(conversationId)
                .compose(mActivity.<JsonBean<AdminBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<AdminBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<AdminBean> bean) {
                        if (bean != null) {
                            // A 200 code with data reports the admin flag. A 200 code without
                            // data, or another code with no message, falls back to the same fixed
                            // error toast. A null response shows nothing, but onComplete still
                            // hides the loading view.
                            if (bean.getCode() == 200) {
                                if (bean.getData() != null) {
                                    mView.isUserAdmin(bean.getData().isAdmin(), position);
                                } else {
                                    mView.showToast("出现错误，请稍后重试");
                                }
                            } else {
                                if (!TextUtils.isEmpty(bean.getMsg())) {
                                    mView.showToast(bean.getMsg());
                                } else {
                                    mView.showToast("出现错误，请稍后重试");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingView();
                        mView.showToast("出现错误，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
