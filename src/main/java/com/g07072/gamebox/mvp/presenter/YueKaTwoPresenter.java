/*
 * Fetches a list from the server and hands it to the view. The request is bound to a fragment's
 * lifecycle rather than an activity's, runs on the io scheduler and delivers on the main thread.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.LhBean;
import com.g07072.gamebox.mvp.contract.YueKaTwoContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class YueKaTwoPresenter extends YueKaTwoContract.Presenter {
    @Override
    public void getLiangHao() {
        // No loading view is opened here; onError and onComplete only dismiss one that may already
        // be showing.
        mModel.getLiangHao().compose(mFragment.<JsonBean<LhBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<LhBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonBean<LhBean> data) {
                        if (data != null) {
                            if (data.getCode() == 200) {
                                // Success is decided only by code 200, so the data passed on may
                                // still be null.
                                mView.getLiangHaoSuccess(data.getData());
                            } else {
                                if (!TextUtils.isEmpty(data.getMsg())) CommonUtils.showToast(data.getMsg());
                            }
                        } else {
                            // A null response goes through the view's toast, while a non-200
                            // message above uses CommonUtils.
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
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
