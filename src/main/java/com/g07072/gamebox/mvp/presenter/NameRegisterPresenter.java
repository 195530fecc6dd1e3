/*
 * Each action sends its model call through the shared request helper. The helper shows a loading
 * view, binds the call to the activity lifecycle, runs it on the IO scheduler and hands the answer
 * to a per-action handler on the main thread. checkCount passes the list to the view only on code
 * 200 with data, and otherwise shows the server message if there is one. register passes every
 * answer straight to the view along with the typed credentials, while login succeeds only when
 * getA() equals "1" and otherwise shows getB().
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.contract.NameRegisterContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Registers with an account name (the old register screen), then logs in; lists the device's
 * accounts when it holds too many.
 */
public class NameRegisterPresenter extends NameRegisterContract.Presenter {

    @Override
    public void checkCount() {
        // A 200 answer without data does nothing visible, and any other code with an empty message
        // also stays silent apart from the loading view closing.
        request(mModel.checkCount(), bean -> {
            if (bean.getCode() == 200) {
                if (bean.getData() != null) {
                    mView.checkCountSuccess(bean.getData().getList());
                }
            } else if (!TextUtils.isEmpty(bean.getMsg())) {
                CommonUtils.showToast(bean.getMsg());
            }
        });
    }

    @Override
    public void register(String username, String password) {
        request(mModel.register(username, password), result -> mView.registerSuccess(result, username, password));
    }

    @Override
    public void login(String username, String password) {
        request(mModel.login(username, password), result -> {
            // The null check comes first, so a missing field counts as failure rather than
            // throwing. For example, an answer with getA() of "0" and an empty getB() only clears
            // the loading view.
            if (result.getA() != null && result.getA().equals("1")) {
                mView.loginSuccess(result, username, password);
            } else if (!TextUtils.isEmpty(result.getB())) {
                CommonUtils.showToast(result.getB());
            }
        });
    }

    /**
     * Generic so the count bean, the register result and the login result share one subscription
     * path. next runs for each item on the main thread, and the loading view stays up until
     * onComplete or onError.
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
