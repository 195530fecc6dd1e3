/*
 * Both actions go through request, which shows the loading view, ties the model call to the
 * activity lifecycle, runs it on the IO scheduler and handles the JsonBean on the main thread.
 * Only code 200 runs the success callback, and the loading view is dismissed on completion or
 * error. The code requested by getRandomBind is the one bindPhone later sends with the number.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.PhoneBindContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the SMS code for binding, then binds the phone with it. The server message is shown
 * either way.
 */
public class PhoneBindPresenter extends PhoneBindContract.Presenter {

    @Override
    public void getRandomBind(String phone, String type) {
        // The type argument is forwarded to the model as is, and the view is told only that the
        // request succeeded.
        request(mModel.getRandomBind(phone, type), () -> mView.getRandomBindSuccess());
    }

    @Override
    public void bindPhone(String phone, String code) {
        // The view gets back the same phone number that was passed in.
        request(mModel.bindPhone(phone, code), () -> mView.bindPhoneSuccess(phone));
    }

    private void request(Observable<JsonBean<NoBean>> call, Runnable success) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        call.compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<NoBean> bean) {
                        // A null bean gets the generic info-error toast. For example, code 500
                        // with an empty message produces no toast and no callback, only the
                        // dismissed loading view.
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                success.run();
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
}
