/*
 * Runs two model requests, one fetching a record and one submitting a real name with a card
 * number, and routes each non-null CheckResult to its own success method on the view. Both follow
 * the same sequence: show the loading indicator, run the request on an IO thread, observe on the
 * main thread, and hide the indicator on completion or error.
 */
package com.g07072.gamebox.mvp.presenter;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.CheckResult;
import com.g07072.gamebox.mvp.contract.RealBodyContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RealBodyPresenter extends RealBodyContract.Presenter {
    @Override
    public void getRealData() {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        // bindToLifecycle ties the request to the activity's lifecycle, so the stream ends when
        // the activity is torn down.
        mModel.getRealData()
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CheckResult result) {
                        // Null replies never reach the view; they produce a generic error toast,
                        // while onComplete still hides the loading indicator.
                        if (result != null) {
                            mView.getRealDataSuccess(result);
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
    public void realRequest(String realname, String cardnum) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        // No checks are made here; the name and card number go to the model as given.
        mModel.realRequest(realname, cardnum)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CheckResult result) {
                        if (result != null) {
                            mView.realRequestSuccess(result);
                        } else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only hide the indicator; no message is shown for a failed
                        // request.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
