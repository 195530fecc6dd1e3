/*
 * Presenter that runs five sign-in screen requests through mModel and reports each result to
 * mView. Each method builds the same chain: it is bound to mActivity's lifecycle, subscribed on
 * the RxJava io scheduler and observed on the Android main thread, so every mView call happens on
 * the UI thread. A JsonBean with code 200 goes to the matching success callback, with its data
 * where there is any. Any other code shows the server message as a toast, but only if that message
 * is not empty, and a null JsonBean shows the generic get_info_erro text. Apart from mModel, mView
 * and mActivity, the methods share no state.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.QdGiftBean;
import com.g07072.gamebox.bean.QianDaoBean;
import com.g07072.gamebox.bean.TuBean;
import com.g07072.gamebox.mvp.contract.QianDaoContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QianDaoPresenter extends QianDaoContract.Presenter {

    /**
     * Loads the sign-in info and hands the QianDaoBean data, which may be null, to
     * getQdInfoSuccess. Unlike the other four methods here, it opens no loading view before
     * subscribing, yet it dismisses one on error and on completion.
     */
    @Override
    public void getQdInfo() {
        mModel.getQdInfo()
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<QianDaoBean>>() {
                    // The Disposable is not stored, so only the lifecycle binding or the stream's
                    // own end stops the request.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonBean<QianDaoBean> jsonBean) {
                        if (jsonBean != null) {
                            // Only code 200 counts as success. Other codes reach the toast branch
                            // and never call a success callback.
                            if (jsonBean.getCode() == 200) {
                                mView.getQdInfoSuccess(jsonBean.getData());
                            } else {
                                if (!TextUtils.isEmpty(jsonBean.getMsg())) {
                                    CommonUtils.showToast(jsonBean.getMsg());
                                }
                            }
                        } else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On error the loading view is closed and nothing else happens, so no
                        // toast is shown for network or parse failures.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        // onComplete comes after onNext, so the view is dismissed only once the
                        // result above has been handled.
                        mView.dismissLoadingView();
                    }
                });
    }

    /**
     * Sends the sign-in for gameId. The loading view opens before subscribing and is closed by
     * onError or onComplete, so a failed request does not leave it showing.
     */
    @Override
    public void qianDao(String gameId) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.qianDao(gameId)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonBean<NoBean> jsonBean) {
                        if (jsonBean != null) {
                            if (jsonBean.getCode() == 200) {
                                // The reply carries a NoBean, so success is only reported, with no
                                // data passed on.
                                mView.qianDaoSuccess();
                            } else {
                                if (!TextUtils.isEmpty(jsonBean.getMsg())) {
                                    CommonUtils.showToast(jsonBean.getMsg());
                                }
                            }
                        } else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }

    /**
     * Fetches the sign-in gift with the same loading-view pattern as qianDao and passes the
     * QdGiftBean data, unchecked for null, to getGiftSuccess.
     */
    @Override
    public void getGift() {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.getGift()
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<QdGiftBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonBean<QdGiftBean> jsonBean) {
                        if (jsonBean != null) {
                            if (jsonBean.getCode() == 200) {
                                // getData() is passed as is, and it may be null even when the code
                                // is 200.
                                mView.getGiftSuccess(jsonBean.getData());
                            } else {
                                if (!TextUtils.isEmpty(jsonBean.getMsg())) {
                                    CommonUtils.showToast(jsonBean.getMsg());
                                }
                            }
                        } else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }

    /**
     * Asks the server for a random picture and passes the TuBean data to getRandomPicSuccess. It
     * follows the same loading, toast and dismiss steps as the other requests.
     */
    @Override
    public void getRandomPic() {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.getRandomPic()
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<TuBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonBean<TuBean> jsonBean) {
                        if (jsonBean != null) {
                            if (jsonBean.getCode() == 200) {
                                mView.getRandomPicSuccess(jsonBean.getData());
                            } else {
                                if (!TextUtils.isEmpty(jsonBean.getMsg())) {
                                    CommonUtils.showToast(jsonBean.getMsg());
                                }
                            }
                        } else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }

    /**
     * Sends key and code to the model for a check, and reports success only through
     * checkRandomSuccess with the gameId that the caller passed in.
     */
    @Override
    public void checkRandom(String key, String code, String gameId) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        // gameId is not sent with the request. It is only handed back to checkRandomSuccess when
        // the check returns 200.
        mModel.checkRandom(key, code)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonBean<NoBean> jsonBean) {
                        if (jsonBean != null) {
                            if (jsonBean.getCode() == 200) {
                                // gameId is captured from the method parameter by the anonymous
                                // observer, so it is the value passed when checkRandom was called.
                                mView.checkRandomSuccess(gameId);
                            } else {
                                if (!TextUtils.isEmpty(jsonBean.getMsg())) {
                                    CommonUtils.showToast(jsonBean.getMsg());
                                }
                            }
                        } else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }

}
