/*
 * Asks mModel for the VIP expiry time and for ShenYuDjqBean data, passing results to mView on the
 * main thread with each request bound to mActivity's lifecycle. Neither method shows a loading
 * view, but both dismiss one when the stream ends by error or by completion.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.bean.CheckVipBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.ShenYuDjqBean;
import com.g07072.gamebox.mvp.contract.VipYueKaContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VipYueKaPresenter extends VipYueKaContract.Presenter {
    @Override
    public void checkVipTime() {
        mModel.checkVipTime()
                .compose(mActivity.<JsonBean<CheckVipBean>>bindToLifecycle())  //管理生命周期
                .subscribeOn(Schedulers.io())       //Scheduler来指定subscribe()发生时所在的线程
                .observeOn(AndroidSchedulers.mainThread())  //指定Subscriber的回调发生在主线程
                .subscribe(new Observer<JsonBean<CheckVipBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<CheckVipBean> jsonBean) {
                        // A null reply returns without any view callback. This differs from the
                        // failure paths below, which all report false.
                        if (jsonBean == null) {
                            return;
                        }
                        // The boolean tells the view whether the lookup succeeded. On 200 it is
                        // true, with the expiry time from the data, or 0 when the data is missing.
                        // A non-200 code or a stream error gives 0 and false, so 0 alone does not
                        // mean the call failed.
                        if (jsonBean.getCode() == 200) {
                            long vipTime = 0L;
                            if (jsonBean.getData() != null) {
                                vipTime = jsonBean.getData().getVip_expiry_time();
                            }
                            mView.checkVipTimeSuccess(vipTime, true);
                        } else {
                            mView.checkVipTimeSuccess(0, false);
                            if (!TextUtils.isEmpty(jsonBean.getMsg())) {
                                CommonUtils.showToast(jsonBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.checkVipTimeSuccess(0, false);
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }

    @Override
    public void checkShengYuDjq() {
        mModel.checkShengYuDjq()
                .compose(mActivity.<JsonBean<ShenYuDjqBean>>bindToLifecycle())  //管理生命周期
                .subscribeOn(Schedulers.io())       //Scheduler来指定subscribe()发生时所在的线程
                .observeOn(AndroidSchedulers.mainThread())  //指定Subscriber的回调发生在主线程
                .subscribe(new Observer<JsonBean<ShenYuDjqBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<ShenYuDjqBean> jsonBean) {
                        if (jsonBean == null) {
                            return;
                        }
                        // On 200 the data is passed on as is, and it may be null. Any other code
                        // only toasts the message when one is present.
                        if (jsonBean.getCode() == 200) {
                            mView.checkShengYuDjqSuccess(jsonBean.getData());
                        } else {
                            if (!TextUtils.isEmpty(jsonBean.getMsg())) {
                                CommonUtils.showToast(jsonBean.getMsg());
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
}
