/*
 * Sends two lifecycle-bound requests for the view: getRandomNew with an account and user_key, and
 * yzmLogin with an account and code. Each shows a loading view first, runs on an io thread and
 * delivers its result on the main thread. Each dismisses the loading view on either terminal
 * event. getRandomNew only signals success, while yzmLogin passes the returned OneLoginBean to the
 * view.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.OneLoginBean;
import com.g07072.gamebox.mvp.contract.LoginYzmPart2Contract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginYzmPart2Presenter extends LoginYzmPart2Contract.Presenter {

    @Override
    public void getRandomNew(String account, String user_key) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getRandomNew(account, user_key)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<NoBean> jsonBean) {
                        if(jsonBean != null) {
                            if (jsonBean.getCode() == 200) {
                                // The message is toasted whether or not the code is 200, so a
                                // success can both notify the view and show the server's text.
                                mView.getRandomNewSuccess();
                            }
                            if(!TextUtils.isEmpty(jsonBean.getMsg())) {
                                CommonUtils.showToast(jsonBean.getMsg());
                            }
                        }else{
                            // A null body is reported with a generic error string through
                            // CommonUtils rather than through the view.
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
    public void yzmLogin(String account, String code) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        // account and code go straight to the model, and nothing here checks them for null or
        // empty values.
        mModel.yzmLogin(account, code)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<OneLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<OneLoginBean> jsonBean) {
                        if(jsonBean != null) {
                            if (jsonBean.getCode() == 200) {
                                // Only a 200 code reaches the view, carrying getData() without a
                                // check. Other codes only toast the server message when it is
                                // non-empty.
                                mView.yzmLoginSuccess(jsonBean.getData());
                            }else{
                                if(!TextUtils.isEmpty(jsonBean.getMsg())) {
                                    CommonUtils.showToast(jsonBean.getMsg());
                                }
                            }
                        }else{
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors and completion both end here, so the loading view shown before
                        // the call is dismissed on either path.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
