/*
 * Loads the bless info from the model and hands it to the view. A loading view is shown first, the
 * call runs on an IO thread, and results arrive on the main thread. The subscription is bound to
 * the activity lifecycle, and the loading view is dismissed on error or completion.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BlessBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.mvp.contract.BlessContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BlessPresenter extends BlessContract.Presenter {

    @Override
    public void getBlessInfo() {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getBlessInfo().compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<BlessBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<BlessBean> bean) {
                        if (bean != null) {
                            // Code 200 passes bean.getData() straight to getBlessInfoSuccess
                            // without a null check. Other codes show the server message as a toast
                            // only when it is non-empty.
                            if (bean.getCode() == 200) {
                                mView.getBlessInfoSuccess(bean.getData());
                            } else if (!TextUtils.isEmpty(bean.getMsg())) {
                                CommonUtils.showToast(bean.getMsg());
                            }
                        } else {
                            // A null reply goes through the view's own showToast with the generic
                            // fetch-error string.
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only hide the loading view and show no message.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
