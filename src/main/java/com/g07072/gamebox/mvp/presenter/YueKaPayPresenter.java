/*
 * Drives the monthly-card purchase screen through three server calls: list the card types, place
 * an order, and check the order's payment status. Each call runs on RxJava's io scheduler,
 * delivers on the Android main thread, and is bound to the host activity's lifecycle. A response
 * code of 200 counts as success and goes to the view; any other code shows the server message as a
 * toast when it is present. checkStatus reports the status back to the view together with the
 * caller's payType, unchanged, so the view can tell which payment method the result belongs to.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CheckPayBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MaiPayOutBean;
import com.g07072.gamebox.bean.YueKaBean;
import com.g07072.gamebox.mvp.contract.YueKaPayContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class YueKaPayPresenter extends YueKaPayContract.Presenter {
    @Override
    public void getYueKaType() {
        mModel.getYueKaType().compose(mActivity.<JsonBean<YueKaBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<YueKaBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonBean<YueKaBean> data) {
                        if (data != null) {
                            if (data.getCode() == 200) {
                                // The payload is handed over as is, so it may be null even when
                                // the code is 200.
                                mView.getYueKaTypeSuccess(data.getData());
                            } else {
                                if (!TextUtils.isEmpty(data.getMsg())) CommonUtils.showToast(data.getMsg());
                            }
                        } else {
                            // A null response gets a generic error toast, and the view receives no
                            // callback.
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure only hides the loading view; no toast or view
                        // callback follows.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }

    @Override
    public void vipXiaDan(String type, String id) {
        // The loading view stays up until onError or onComplete dismisses it.
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.vipXiaDan(type, id).compose(mActivity.<JsonBean<MaiPayOutBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<MaiPayOutBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonBean<MaiPayOutBean> data) {
                        if (data != null) {
                            if (data.getCode() == 200) {
                                // The type argument is passed back with the order data, so the
                                // success handler knows which option was ordered.
                                mView.vipXiaDanSuccess(data.getData(), type);
                            } else {
                                if (!TextUtils.isEmpty(data.getMsg())) CommonUtils.showToast(data.getMsg());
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
    public void checkStatus(String no, String uuid, String payType) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.checkStatus(no, uuid).compose(mActivity.<JsonBean<CheckPayBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<CheckPayBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonBean<CheckPayBean> data) {
                        // The catch also covers the view callbacks themselves: if
                        // checkOrderStatusSuccess throws on the real status, it is called again
                        // with -1.
                        try {
                            if (data != null) {
                                if (data.getCode() == 200) {
                                    int status = -1;
                                    if (data.getData() != null) {
                                        status = data.getData().getPayStatus();
                                    }
                                    mView.checkOrderStatusSuccess(status, payType);
                                } else {
                                    mView.checkOrderStatusSuccess(-1, payType);
                                    // Here the message goes through the view's toast rather than
                                    // CommonUtils, unlike the other branches in this file.
                                    if (!TextUtils.isEmpty(data.getMsg())) mView.showToast(data.getMsg());
                                }
                            } else {
                                mView.checkOrderStatusSuccess(-1, payType);
                                CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                            }
                        } catch (Exception e) {
                            mView.checkOrderStatusSuccess(-1, payType);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is told -1 before the loading view is hidden, so a failed
                        // request still ends the check.
                        mView.checkOrderStatusSuccess(-1, payType);
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
