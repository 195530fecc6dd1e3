/*
 * Handles a transfer-style payment for an activity-bound screen. It first submits the request,
 * then checks an order's payment status. Both calls show a loading view, run on the io scheduler,
 * deliver on the main thread and hide the loading view when the stream ends. The submit step
 * passes the payment type and amount back with the server data. The status check always reports a
 * status to the view, using -1 for any failure.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CheckPayBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.ZhuanZhangBean;
import com.g07072.gamebox.mvp.contract.ZhuanZhangContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ZhuanZhangPresenter extends ZhuanZhangContract.Presenter {
    @Override
    public void zhuanZhang(String pamyType, String sum, String dddh, String tzUid) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.zhuanZhang(pamyType, sum, dddh, tzUid).compose(mActivity.<JsonBean<ZhuanZhangBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<ZhuanZhangBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonBean<ZhuanZhangBean> data) {
                        if (data != null) {
                            if (data.getCode() == 200) {
                                // pamyType and sum are echoed back so the success handler can use
                                // them without keeping its own copy.
                                mView.zhuanZhangSuccess(data.getData(), pamyType, sum);
                            } else {
                                if (!TextUtils.isEmpty(data.getMsg())) CommonUtils.showToast(data.getMsg());
                            }
                        } else {
                            // A null response gets only the generic error toast, and no view
                            // callback is made.
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only dismiss the loading view, so the view receives no
                        // zhuanZhangSuccess call and no toast.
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
                        try {
                            if (data != null) {
                                if (data.getCode() == 200) {
                                    // The status starts at -1, so a 200 reply without data reports
                                    // -1 instead of a default of 0.
                                    int status = -1;
                                    if (data.getData() != null) {
                                        status = data.getData().getPayStatus();
                                    }
                                    mView.checkOrderStatusSuccess(status, payType);
                                } else {
                                    mView.checkOrderStatusSuccess(-1, payType);
                                    if (!TextUtils.isEmpty(data.getMsg())) mView.showToast(data.getMsg());
                                }
                            } else {
                                mView.checkOrderStatusSuccess(-1, payType);
                                CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                            }
                        } catch (Exception e) {
                            // This catch also runs when the view callback above throws, so in that
                            // case the view receives a second call with -1.
                            mView.checkOrderStatusSuccess(-1, payType);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reporting -1 on a stream error means the view hears from every status
                        // check, whether it worked or not.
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
