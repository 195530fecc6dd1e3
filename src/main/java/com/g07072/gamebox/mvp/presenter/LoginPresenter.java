/*
 * Logs a user in with a name and password and reports the result to the view. A loading view is
 * shown first. The request runs on an io thread with results on the main thread and is bound to
 * the activity lifecycle. Either terminal event dismisses the loading view.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.domain.RealLoginResult;
import com.g07072.gamebox.mvp.contract.LoginContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends LoginContract.Presenter {

    @Override
    public void login(String username, String password) {
        mView.showLoadingView("登录中");
        mModel.login(username, password)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RealLoginResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RealLoginResult realLoginResult) {
                        // A null result shows a fixed error toast and returns without notifying
                        // the view.
                        if(realLoginResult == null){
                            CommonUtils.showToast("密码错误");
                            return;
                        }
                        // Success needs getA() to equal the string "1". A null or any other value
                        // falls through to showing getB() when it is non-empty. On success the
                        // credentials are handed back to the view along with the result.
                        if(realLoginResult.getA() != null && realLoginResult.getA().equals("1")){
                            mView.loginSuccess(realLoginResult, username, password);
                        }else{
                            if(!TextUtils.isEmpty(realLoginResult.getB())) {
                                CommonUtils.showToast(realLoginResult.getB());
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
