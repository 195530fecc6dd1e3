/*
 * Loads monthly-card data for a screen bound to an activity's lifecycle: the available card types,
 * and the user's membership expiry time. Both requests run on the io scheduler and deliver on the
 * main thread. A 200 code sends the data to the view; other codes show the server message as a
 * toast.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CheckVipBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.YueKaBean;
import com.g07072.gamebox.mvp.contract.YueKaContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class YueKaPresenter extends YueKaContract.Presenter {
    @Override
    public void getYueKaType() {
        // This call shows no loading view itself, but it hides one on error or completion.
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
                                mView.getYueKaTypeSuccess(data.getData());
                            } else {
                                if (!TextUtils.isEmpty(data.getMsg()))
                                    CommonUtils.showToast(data.getMsg());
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
    public void checkVipTime() {
        mModel.checkVipTime().compose(mActivity.<JsonBean<CheckVipBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<CheckVipBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonBean<CheckVipBean> data) {
                        if (data != null) {
                            if (data.getCode() == 200) {
                                // The time stays 0 when a 200 reply has no data, so the view still
                                // gets true with a zero time.
                                long time = 0;
                                if (data.getData() != null) {
                                    // The expiry value is passed through raw, with no unit
                                    // conversion.
                                    time = data.getData().getVip_expiry_time();
                                }
                                mView.checkVipTimeSuccess(time, true);
                            } else {
                                // The view is told false first, before any message is shown, so it
                                // can reset even when the message is empty.
                                mView.checkVipTimeSuccess(0, false);
                                if (!TextUtils.isEmpty(data.getMsg())) CommonUtils.showToast(data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors are reported the same way as a non-200 code: a time of 0
                        // and false.
                        mView.checkVipTimeSuccess(0, false);
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
