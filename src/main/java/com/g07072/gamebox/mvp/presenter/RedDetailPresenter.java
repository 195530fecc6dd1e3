/*
 * Presenter that loads one page of a user's records for a given year and type from mModel and
 * passes the success part of the reply to mView with its pageCode. The request runs on the io
 * scheduler, its callbacks run on the main thread, and it is bound to mActivity's lifecycle. The
 * javadoc on the method explains how the showLoading flag selects the loading UI.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.RedDetailBean;
import com.g07072.gamebox.mvp.contract.RedDetailContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RedDetailPresenter extends RedDetailContract.Presenter {

    /**
     * showLoading picks one UI path for the whole request. True opens and later dismisses the
     * loading view; false drives the refresh layout by pageCode. The start and end branches must
     * keep using the same flag.
     */
    @Override
    public void getMyRedRecord(String year, int pageCode, String type, SmartRefreshLayout refreshLayout, boolean showLoading) {
        if(showLoading){
            mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        }
        // year, pageCode and type are passed to the model unchanged, and pageCode is reused below
        // for both the view callback and the refresh layout.
        mModel.getMyRedRecord(year, pageCode, type)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<RedDetailBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonBean<RedDetailBean> jsonBean) {
                        if (jsonBean != null) {
                            if (jsonBean.getCode() == 200) {
                                // Both the data and its success part must be present, or the
                                // generic error toast is shown even though the code was 200.
                                if (jsonBean.getData() != null && jsonBean.getData().getSuccess() != null) {
                                    mView.getMyRedRecordSuccess(jsonBean.getData().getSuccess(), pageCode);
                                } else {
                                    CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                                }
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
                        if(showLoading){
                            mView.dismissLoadingView();
                        } else {
                            // In the refresh-layout mode, an error calls refreshErro while
                            // completion calls refreshComplete, each with the requested pageCode.
                            CommonUtils.refreshErro(pageCode, refreshLayout);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(showLoading){
                            mView.dismissLoadingView();
                        } else {
                            CommonUtils.refreshComplete(pageCode, refreshLayout);
                        }
                    }
                });
    }

}
