/*
 * Three actions share one generic request helper. getRandom asks for the SMS code and passes the
 * raw result to the view, register passes its result with the phone and password, and login
 * accepts the answer only when getA() is "1", otherwise showing getB(). Each call shows a loading
 * view, runs on the IO scheduler under the activity lifecycle and delivers on the main thread, and
 * the loading view closes on completion or error.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.contract.PhoneRegisterContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Registers with a phone number and SMS code (the old register screen), then logs in.
 */
public class PhoneRegisterPresenter extends PhoneRegisterContract.Presenter {

    @Override
    public void login(String username, String password) {
        request(mModel.login(username, password), result -> {
            // Comparing after the null check means an answer without getA() falls through to the
            // message branch instead of throwing.
            if (result.getA() != null && result.getA().equals("1")) {
                mView.loginSuccess(result, username, password);
            } else if (!TextUtils.isEmpty(result.getB())) {
                CommonUtils.showToast(result.getB());
            }
        });
    }

    @Override
    public void register(String phone, String code, String password) {
        // The view receives the phone and password with the result, the same pair the login call
        // that follows registration takes.
        request(mModel.register(phone, code, password), result -> mView.registerSuccess(result, phone, password));
    }

    @Override
    public void getRandom(String phone, String type) {
        request(mModel.getRandom(phone, type), result -> mView.getRandomSuccess(result));
    }

    /**
     * Generic over the answer type. next is called once per emitted item on the main thread and is
     * the only place that decides what counts as success.
     */
    private <T> void request(Observable<T> call, Consumer<T> next) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        call.compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(T t) {
                        next.accept(t);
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
