/*
 * Serves a sell screen for game accounts. It fetches a pay amount and a minimum sell price for a
 * game and server, submits a sale listing with its images, calls getRandomNew with a phone and
 * type, loads one sale record and reads a show flag. Each method follows one pattern: it
 * optionally shows a loading view, runs the model's observable on the IO scheduler tied to the
 * activity lifecycle, handles the reply on the main thread and dismisses the loading view from
 * onComplete or onError. The methods keep no shared state, so the view decides their order, and
 * results reach it only through its success callbacks.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MinBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.PayMoneyBean;
import com.g07072.gamebox.bean.SellRecordBean;
import com.g07072.gamebox.bean.ZdBean;
import com.g07072.gamebox.mvp.contract.MyXiaoHaoSellContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MyXiaoHaoSellPresenter extends MyXiaoHaoSellContract.Presenter {
    @Override
    public void getPayMoney(String gameId, String serverId) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getPayMoney(gameId, serverId)
                .compose(mActivity.<JsonBean<PayMoneyBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<PayMoneyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<PayMoneyBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // The pay amount defaults to 0 when a 200 reply has no data, so a
                                // 200 code always yields getPayMoneySuccess with a number, for
                                // example 0.0. A non-200 code makes no view call.
                                double pay = 0;
                                if (bean.getData() != null) {
                                    pay = bean.getData().getPay();
                                }
                                mView.getPayMoneySuccess(pay);
                            } else {
                                if (!TextUtils.isEmpty(bean.getMsg())) {
                                    CommonUtils.showToast(bean.getMsg());
                                }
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

    /**
     * All twelve arguments, including the password and the image list, are passed to the model
     * unchanged; none is checked in this presenter.
     */
    @Override
    public void submitXiaoHao(String gameId, String serverId, String role, String username, String password,
                              String price, String priceNow, String recoveryId, String sellPoint,
                              ArrayList<String> images, String contact, String sale) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.submitXiaoHao(gameId, serverId, role, username, password,
                price, priceNow, recoveryId, sellPoint, images, contact, sale)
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
                            // The server message is toasted whatever the code. A 200 reply fires
                            // submitXiaoHaoSuccess and also shows its message, while any other
                            // code shows only the message.
                            if (bean.getCode() == 200) {
                                mView.submitXiaoHaoSuccess();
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

    @Override
    public void getRandomNew(String phone, String type) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getRandomNew(phone, type)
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
                            // Follows the same rule as the submission: the success callback fires
                            // only on 200, and a non-empty message is toasted for any code.
                            if (bean.getCode() == 200) {
                                mView.getRandomNewSuccess();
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

    @Override
    public void getRecordInfo(String sellId) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getRecordInfo(sellId)
                .compose(mActivity.<JsonBean<SellRecordBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<SellRecordBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<SellRecordBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // The data is passed as received, so a 200 reply without data
                                // reaches the view as null.
                                mView.getRecordInfoSuccess(bean.getData());
                            } else {
                                if (!TextUtils.isEmpty(bean.getMsg())) {
                                    CommonUtils.showToast(bean.getMsg());
                                }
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
    public void getMinSellMoney(String gameId, String serverId, boolean isClickRandom) {
        // isClickRandom marks a request the user triggered. Only then is the loading view shown
        // and are server messages or the generic error toasted; otherwise the result is delivered
        // with no messages.
        if (isClickRandom) {
            mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        }
        mModel.getMinSellMoney(gameId, serverId)
                .compose(mActivity.<JsonBean<MinBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<MinBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<MinBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // The minimum price defaults to 0 when data is missing. For
                                // example, a 200 reply with null data calls
                                // getMinSellMoneySuccess(0). A non-200 code makes no view
                                // callback.
                                int minPri = 0;
                                MinBean data = bean.getData();
                                if (data != null) {
                                    minPri = data.getMin_price();
                                }
                                mView.getMinSellMoneySuccess(minPri);
                            }
                            if (isClickRandom && !TextUtils.isEmpty(bean.getMsg())) {
                                mView.showToast(bean.getMsg());
                            }
                        } else {
                            if (isClickRandom) {
                                mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The terminal callbacks dismiss the loading view whatever the value of
                        // isClickRandom.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });

    }

    @Override
    public void getZdShowStatus(String gameId) {
        // This check shows no loading view and no toasts. The view is called only for a 200 code
        // with non-null data, and it receives the is_foruser flag.
        mModel.getZdShowStatus(gameId)
                .compose(mActivity.<JsonBean<ZdBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<ZdBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<ZdBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200 && bean.getData() != null) {
                                mView.getZdShowStatusSuccess(bean.getData().is_foruser());
                            }
                        }
                    }

                    // Errors are ignored, so on failure the view gets no callback at all.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
