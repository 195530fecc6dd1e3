/*
 * Asks the model for the account recycle status and routes the reply either to a toast or back to
 * the view. The request is subscribed on an IO thread and observed on the main thread, and it is
 * tied to the activity through bindToLifecycle. A loading view is shown before subscribing and is
 * hidden in both terminal callbacks. onNext only chooses between showing a message and calling
 * mView.getRecycleStatus(); it passes no data to the view.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.RecycleStatusBean;
import com.g07072.gamebox.mvp.contract.AccountManagerContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AccountManagerPresenter extends AccountManagerContract.Presenter {

    @Override
    public void getRecycleStatus() {
        // Shown before the request starts so it covers the whole call; onError and onComplete each
        // hide it again.
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getRecycleStatus().compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<RecycleStatusBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonBean<RecycleStatusBean> bean) {
                        if (bean != null) {
                            // Only code 200 counts as success. Any other code shows the server
                            // message when it is non-empty, and the view is not called back.
                            if (bean.getCode() == 200) {
                                RecycleStatusBean data = bean.getData();
                                if (data != null && data.getSuccess() != null) {
                                    // A status of 0 ends the flow with the server message as a
                                    // toast. Any other status, for example 1, hands control to
                                    // mView.getRecycleStatus() with no arguments.
                                    if (data.getSuccess().getStatus() == 0) {
                                        if (!TextUtils.isEmpty(bean.getMsg())) {
                                            CommonUtils.showToast(bean.getMsg());
                                        }
                                    } else {
                                        mView.getRecycleStatus();
                                    }
                                } else {
                                    // A reply with code 200 but no data or no success block is
                                    // reported with the same generic fetch-error string as a null
                                    // reply.
                                    mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                                }
                            } else if (!TextUtils.isEmpty(bean.getMsg())) {
                                CommonUtils.showToast(bean.getMsg());
                            }
                        } else {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only hide the loading view; no message is shown.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
