/*
 * Sends a password change through the model and hands the reply to the view. The loading indicator
 * is shown before the request, the model call runs on an IO thread, callbacks return on the main
 * thread, and the indicator is hidden when the stream either completes or fails.
 */
package com.g07072.gamebox.mvp.presenter;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.YzmResult;
import com.g07072.gamebox.mvp.contract.ChangePsdContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChangePsdPresenter extends ChangePsdContract.Presenter {
    @Override
    public void changePsd(String oldPassword, String newPassword) {
        // Shown before subscribing so it covers the whole request; both terminal callbacks below
        // hide it again.
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.changePsd(oldPassword, newPassword)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YzmResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(YzmResult result) {
                        // A null reply gets a generic error toast instead of reaching the view, so
                        // changePsdSuccess always receives a non-null result.
                        if (result != null) {
                            mView.changePsdSuccess(result);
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
}
