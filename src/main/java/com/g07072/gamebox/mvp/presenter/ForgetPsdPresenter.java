/*
 * Drives the forgot-password screen with two requests: one asks the model to send a verification
 * code to a phone number, and the other submits the phone, the code and a new password. Both show
 * a loading view, run the model call on the io scheduler and deliver the reply on the main thread.
 * The subscription is tied to the activity lifecycle through bindToLifecycle. A reply with code
 * 200 calls the view's success method, and any non-empty server message is toasted whatever the
 * code. The loading view is dismissed in both onComplete and onError, since a stream ends with
 * exactly one of the two.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.ForgetPsdContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ForgetPsdPresenter extends ForgetPsdContract.Presenter {
    /**
     * 获取验证码
     * @param phone 手机号码
     */
    @Override
    public void getRandomNew(final String phone, String type) {
        // The loading view stays up until onComplete or onError; if the lifecycle binding disposes
        // the request first, neither callback runs here.
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getRandomNew(phone,type)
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
                            // Success is judged only by code 200; the toast below runs for every
                            // non-null reply, so a failed send shows the server text but gives no
                            // success callback.
                            if (bean.getCode() == 200) {
                                mView.getRandomNewSuccess();
                            }
                            if (!TextUtils.isEmpty(bean.getMsg())) {
                                CommonUtils.showToast(bean.getMsg());
                            }
                        } else {
                            // A null reply toasts a generic error string; onComplete still follows
                            // and removes the loading view.
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors show no message from this presenter; only the loading view is
                        // removed.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }

    /**
     * 忘记密码
     * @param phone 手机号码
     * @param code 验证码
     * @param psd 新密码
     */
    @Override
    public void changePsd(String phone, String code, String psd) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.changePsd(phone,code,psd)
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
                            // Same rule as getRandomNew: code 200 calls changePsdSuccess, and the
                            // server message is toasted for any code.
                            if (bean.getCode() == 200) {
                                mView.changePsdSuccess();
                            }
                            if (!TextUtils.isEmpty(bean.getMsg())) {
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
