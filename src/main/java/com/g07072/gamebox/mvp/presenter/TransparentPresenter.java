/*
 * Queries the status of one packet by its id and tells the view either three status values or that
 * the query failed. Unlike the other presenters here, every failure path in onNext and in onError
 * calls redStatusFail, so the view can reset its state without relying on toasts.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.RedStatusBean;
import com.g07072.gamebox.mvp.contract.TransparentContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TransparentPresenter extends TransparentContract.Presenter{
    @Override
    public void redStatus(String packetsId) {
        // No loading view is shown in this method, though both terminal callbacks dismiss one.
        mModel.redStatus(packetsId).compose(mActivity.bindToLifecycle())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<RedStatusBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<RedStatusBean> jsonBean) {
                        if (null != jsonBean){
                            if (jsonBean.getCode() == 200){
                                if (null != jsonBean.getData() && null != jsonBean.getData().getSuccess()){
                                    RedStatusBean.Item item = jsonBean.getData().getSuccess();
                                    // Passes getIs_log, getIs_all_receive and getIs_receive in
                                    // that order.
                                    mView.redStatusSuccess(item.getIs_log(),item.getIs_all_receive(),item.getIs_receive());
                                }else {
                                    // A 200 reply without data or without its success item is
                                    // treated as a failure and shows the generic error text.
                                    mView.redStatusFail();
                                    CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                                }
                            }else {
                                // Non-200 replies always report failure to the view; the server
                                // message is shown only when it is non-empty.
                                mView.redStatusFail();
                                if (!TextUtils.isEmpty(jsonBean.getMsg())){
                                    CommonUtils.showToast(jsonBean.getMsg());
                                }
                            }
                        }else {
                            mView.redStatusFail();
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingView();
                        // Network errors reach the view only through redStatusFail, with no toast.
                        mView.redStatusFail();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
