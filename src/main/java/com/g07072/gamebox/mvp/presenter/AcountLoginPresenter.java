/*
 * Logs in with a user name and password through the model and passes the returned login data to
 * the view on success. The call is subscribed on an IO thread, observed on the main thread and
 * bound to the activity lifecycle. A loading view covers the request and is hidden when the stream
 * errors or completes.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.OneLoginBean;
import com.g07072.gamebox.mvp.contract.AcountLoginContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AcountLoginPresenter extends AcountLoginContract.Presenter {

    @Override
    public void acountLogin(String userName, String userPwd) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.acountLogin(userName, userPwd).compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<OneLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<OneLoginBean> bean) {
                        if (bean != null) {
                            // Only code 200 reaches acountLoginSuccess, and bean.getData() is
                            // passed without a null check. Other codes show the server message
                            // only when it is non-empty, so an empty message produces no feedback
                            // at all.
                            if (bean.getCode() == 200) {
                                mView.acountLoginSuccess(bean.getData());
                            } else if (!TextUtils.isEmpty(bean.getMsg())) {
                                CommonUtils.showToast(bean.getMsg());
                            }
                        } else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing error only hides the loading view; no toast is
                        // shown.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
