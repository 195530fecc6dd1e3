/*
 * Fetches the user's game list for a given game id and passes it to the view, showing a loading
 * view until the request ends. The request runs on the IO scheduler, is tied to the activity
 * lifecycle, and its callbacks run on the main thread.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MyGameBean;
import com.g07072.gamebox.mvp.contract.MySelectGameContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MySelectGamePresenter extends MySelectGameContract.Presenter {

    @Override
    public void getMyGameList(String gameId) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getMyGameList(gameId)
                .compose(mActivity.<JsonBean<MyGameBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<MyGameBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<MyGameBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // The raw List stays null when the response has no data, so on a
                                // 200 code the view can receive null rather than an empty list and
                                // has to handle both.
                                List list = null;
                                if (bean.getData() != null) {
                                    list = bean.getData().getSuccess();
                                }
                                mView.getMyGameListSuccess(list);
                            } else {
                                // Failures never reach the view. A non-200 code toasts the server
                                // message only when it is present, and a null response toasts the
                                // generic error string.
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
                        // The loading view is hidden on either terminal event, whether the list
                        // arrived or not.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
