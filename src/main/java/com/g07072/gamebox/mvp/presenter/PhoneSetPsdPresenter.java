/*
 * The single call shows a loading view, runs phoneRegister on the IO scheduler under the activity
 * lifecycle, and handles the JsonBean on the main thread. Code 200 passes the login part of the
 * data to the view, other codes show the server message if there is one, and a null bean shows the
 * generic info-error toast. The loading view is dismissed on completion or error.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.OneLoginBean;
import com.g07072.gamebox.mvp.contract.PhoneSetPsdContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Registers the phone user of the given register token with the chosen password.
 */
public class PhoneSetPsdPresenter extends PhoneSetPsdContract.Presenter {

    @Override
    public void phoneRegister(String regToken, String psd) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.phoneRegister(regToken, psd)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<OneLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<OneLoginBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // A 200 answer without data still counts as success and gives the
                                // view null, so phoneRegisterSuccess must accept null.
                                mView.phoneRegisterSuccess(bean.getData() == null ? null : bean.getData().getLogin());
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
}
