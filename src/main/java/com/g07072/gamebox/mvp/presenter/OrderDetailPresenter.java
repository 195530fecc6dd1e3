/*
 * getConsumList and getChongList differ only in the model call; both feed load, which shows the
 * waiting text, ties the call to the activity lifecycle, runs it on the IO scheduler and handles
 * it on the main thread. Code 200 hands the data to the view, another code shows the server
 * message, and with no message the generic info-error toast appears. Unlike the sibling
 * presenters, a transport error also shows that toast before the loading view closes.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.OrderDetailBean;
import com.g07072.gamebox.mvp.contract.OrderDetailContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one spending or one top-up record; both answers go to getConsumListSuccess.
 */
public class OrderDetailPresenter extends OrderDetailContract.Presenter {

    @Override
    public void getConsumList(String payType, String payId) {
        load(mModel.getConsumList(payType, payId));
    }

    @Override
    public void getChongList(String payType, String payId) {
        load(mModel.getChongList(payType, payId));
    }

    /**
     * Takes an already built Observable, so nothing runs until the subscribe at the end of this
     * method.
     */
    private void load(Observable<JsonBean<OrderDetailBean>> observable) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        observable.compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<OrderDetailBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonBean<OrderDetailBean> jsonBean) {
                        if (jsonBean.getCode() == 200) {
                            // The data is passed as received, so a 200 answer without data reaches
                            // the view as null.
                            mView.getConsumListSuccess(jsonBean.getData());
                        } else if (!TextUtils.isEmpty(jsonBean.getMsg())) {
                            CommonUtils.showToast(jsonBean.getMsg());
                        } else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The toast is shown before the loading view is dismissed, so an error is
                        // always visible to the user even when onComplete never arrives.
                        CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
