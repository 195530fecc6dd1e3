/*
 * Loads chat groups for the conversation screen: a list of hot groups, and a list of groups for a
 * given type. Both requests run on an IO thread, deliver on the main thread and are bound to the
 * activity lifecycle, and both dismiss the loading view on error or completion. Only getGroupList
 * shows a waiting view first. Code 200 results go to the view; other codes show the server message
 * when it is non-empty. A null reply uses the view's generic fetch-error toast.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.HotGroupBean;
import com.g07072.gamebox.bean.JoinChatBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.mvp.contract.ConversationContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ConversationPresenter extends ConversationContract.Presenter {

    @Override
    public void getHotChatGroup() {
        mModel.getHotChatGroup().compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<HotGroupBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<HotGroupBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // A new list is built on every success, so getHotChatGroupSuccess
                                // gets an empty list instead of null when data or its list is
                                // missing. For example, a reply with code 200 and no data yields
                                // size 0.
                                ArrayList<HotGroupBean.Item> list = new ArrayList<>();
                                // The server's items are copied into the new list rather than
                                // passed by reference; the size check only skips an empty addAll.
                                if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                    list.addAll(bean.getData().getList());
                                }
                                mView.getHotChatGroupSuccess(list);
                            } else if (!TextUtils.isEmpty(bean.getMsg())) {
                                CommonUtils.showToast(bean.getMsg());
                            }
                        } else {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This request shows no loading view of its own, but still dismisses one
                        // on error or completion.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }

    @Override
    public void getGroupList(String type) {
        // The waiting view stays up until onError or onComplete dismisses it.
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.getGroupList(type).compose(mActivity.bindToLifecycle())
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
                                // bean.getData() is passed unchecked. Unlike getHotChatGroup,
                                // there is no empty-list fallback, so the view may receive null.
                                mView.getGroupListSuccess(bean.getData());
                            } else if (!TextUtils.isEmpty(bean.getMsg())) {
                                CommonUtils.showToast(bean.getMsg());
                            }
                        } else {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only hide the waiting view; no toast is shown.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
