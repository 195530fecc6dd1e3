/*
 * Serves the registration screen with two model requests: creating an account from a user name and
 * password, and fetching a list through checkCount. Both requests run on an IO thread, deliver on
 * the main thread and are bound to the activity lifecycle. Both dismiss the loading view on error
 * or completion. Results reach the view only for code 200; any other code shows the server message
 * as a toast when it is non-empty.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CheckCountBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.OneLoginBean;
import com.g07072.gamebox.mvp.contract.AcountRegisterContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AcountRegisterPresenter extends AcountRegisterContract.Presenter {

    @Override
    public void acountRegister(String userName, String userPwd) {
        // The loading view is shown only here. checkCount below shows none before its request.
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.acountRegister(userName, userPwd).compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<OneLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<OneLoginBean> bean) {
                        if (bean != null) {
                            // Registration returns the same OneLoginBean type as login, and the
                            // data is handed to acountRegisterSuccess unchecked, so it may be
                            // null.
                            if (bean.getCode() == 200) {
                                mView.acountRegisterSuccess(bean.getData());
                            } else if (!TextUtils.isEmpty(bean.getMsg())) {
                                CommonUtils.showToast(bean.getMsg());
                            }
                        } else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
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
    public void checkCount() {
        // No loading view is shown for this request, yet onError and onComplete still call
        // dismissLoadingView.
        mModel.checkCount().compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<CheckCountBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<CheckCountBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // When code is 200 but there is no data, nothing reaches the view
                                // and no toast appears. getList() itself is passed on without a
                                // null check.
                                if(bean.getData()!=null){
                                    mView.checkCountSuccess(bean.getData().getList());
                                }
                            } else if (!TextUtils.isEmpty(bean.getMsg())) {
                                CommonUtils.showToast(bean.getMsg());
                            }
                        } else {
                            // A null reply shows the generic fetch-error string through
                            // CommonUtils rather than through mView.showToast.
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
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
