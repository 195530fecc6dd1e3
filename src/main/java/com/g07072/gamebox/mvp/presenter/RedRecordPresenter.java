/*
 * Presenter that loads one page of records for a group and packet from mModel and passes the
 * success part to mView together with the requested pageCode. The request is bound to mActivity's
 * lifecycle, runs on the io scheduler and calls back on the main thread. A loading view or the
 * refresh layout marks the request's progress, chosen by fromRefreshLayout.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.RedRecordBean;
import com.g07072.gamebox.mvp.contract.RedRecordContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RedRecordPresenter extends RedRecordContract.Presenter {

    @Override
    public void getRedRecord(String groupId, String packetsId, String type, int pageCode, SmartRefreshLayout refreshLayout, boolean fromRefreshLayout) {
        // Here fromRefreshLayout works the other way from RedDetailPresenter's showLoading. False
        // opens the loading view, and true drives the refresh layout.
        if(!fromRefreshLayout){
            mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        }
        // groupId, packetsId, type and pageCode are sent as given. pageCode is also echoed to
        // getRedRecordSuccess, but the refresh layout calls below ignore it.
        mModel.getRedRecord(groupId, packetsId, type, pageCode)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<RedRecordBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonBean<RedRecordBean> jsonBean) {
                        if (jsonBean != null) {
                            if (jsonBean.getCode() == 200) {
                                // Only getData() is checked, so getSuccess() may pass null to the
                                // view, unlike RedDetailPresenter, which checks both.
                                if (jsonBean.getData() != null) {
                                    mView.getRedRecordSuccess(jsonBean.getData().getSuccess(), pageCode);
                                } else {
                                    CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                                }
                            } else {
                                // A non-200 code shows the server message if there is one. The
                                // loading view or refresh layout is still closed by onComplete
                                // afterwards.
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
                        // When fromRefreshLayout is set, the refresh layout is stopped with the
                        // constant 2 on both error and completion, whatever pageCode was requested.
                        if(fromRefreshLayout){
                            CommonUtils.refreshErro(2, refreshLayout);
                        } else {
                            mView.dismissLoadingView();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(fromRefreshLayout){
                            CommonUtils.refreshComplete(2, refreshLayout);
                        } else {
                            mView.dismissLoadingView();
                        }
                    }
                });
    }

}
