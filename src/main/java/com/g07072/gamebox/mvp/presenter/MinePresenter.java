/*
 * Loads data for a personal account page through three independent requests: a coin balance, a
 * recycle status check and a banner list. Each request runs on the IO scheduler, is tied to the
 * activity lifecycle, and reports back on the main thread, with the loading view dismissed from
 * the terminal callbacks. The methods share no state and can be called in any order; they differ
 * only in which view callbacks and toasts they produce.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MineBannerBean;
import com.g07072.gamebox.bean.RecycleStatusBean;
import com.g07072.gamebox.domain.CheckPtbResult;
import com.g07072.gamebox.mvp.contract.MineContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MinePresenter extends MineContract.Presenter {

    @Override
    public void getCoinInfo(boolean isClickBtn) {

        // The loading view appears only when isClickBtn is true, so a background refresh shows no
        // indicator. The same flag gates the dismiss calls and is passed to the view, so the view
        // can tell a user tap from an automatic load.
        if (isClickBtn) {
            mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        }

        mModel.getCoinInfo().compose(mActivity.<CheckPtbResult>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckPtbResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CheckPtbResult result) {
                        // The result is handed over as received, with no code or null check here,
                        // so interpreting it is left to the view.
                        mView.getCoinInfoSuccess(result, isClickBtn);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors produce no message; on a background refresh nothing at all is
                        // shown.
                        if (isClickBtn) {
                            mView.dismissLoadingView();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isClickBtn) {
                            mView.dismissLoadingView();
                        }
                    }
                });

    }

    @Override
    public void getRecycleStatus() {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getRecycleStatus()
                .compose(mActivity.<JsonBean<RecycleStatusBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<RecycleStatusBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<RecycleStatusBean> bean) {
                        if (bean != null) {
                            // A 200 code leads to three outcomes. A status of 0 only toasts the
                            // server message. Any other status, for example 1, calls the view's
                            // getRecycleStatus. Missing data or a missing success object shows the
                            // generic error string.
                            if (bean.getCode() == 200) {
                                RecycleStatusBean data = bean.getData();
                                if (data != null&&data.getSuccess()!=null) {
                                    if (data.getSuccess().getStatus() == 0) {
                                        if (!TextUtils.isEmpty(bean.getMsg())) {
                                            CommonUtils.showToast(bean.getMsg());
                                        }
                                    } else {
                                        mView.getRecycleStatus();
                                    }
                                }else {
                                    mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                                }
                            } else {
                                // A non-200 code toasts the server message if there is one;
                                // otherwise the only visible effect is the loading view closing.
                                if (!TextUtils.isEmpty(bean.getMsg())) {
                                    CommonUtils.showToast(bean.getMsg());
                                }
                            }
                        } else {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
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
    public void getBannerList() {
        mModel.getBannerList()
                .compose(mActivity.<JsonBean<MineBannerBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<MineBannerBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<MineBannerBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // A fresh list is always built, so on a 200 code the view receives
                                // a non-null list. The list is empty when the data or its list is
                                // null or has no items.
                                List<MineBannerBean.Item> list = new ArrayList<>();
                                if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                    list.addAll(bean.getData().getList());
                                }
                                mView.getBannerListSuccess(list);
                            } else {
                                // On a non-200 code the view receives no call, and only a
                                // non-empty server message is shown.
                                if (!TextUtils.isEmpty(bean.getMsg())) {
                                    CommonUtils.showToast(bean.getMsg());
                                }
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
