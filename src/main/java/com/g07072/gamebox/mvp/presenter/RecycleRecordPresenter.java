/*
 * Presenter for a paged record list and a single recover-by-id action, both run through mModel
 * with lifecycle binding, io-thread work and main-thread callbacks. The list request reports to
 * the view with the requested pageCode and stops the SmartRefreshLayout when the stream ends.
 * shuHui shows a loading view around its request instead of using a refresh layout.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.RecycleRecordBean;
import com.g07072.gamebox.mvp.contract.RecycleRecordContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RecycleRecordPresenter extends RecycleRecordContract.Presenter {

    /**
     * Loads page pageCode and stops refreshLayout on error and on completion. It uses
     * refreshComplete in both cases, never refreshErro.
     */
    @Override
    public void getRecycleList(int pageCode, SmartRefreshLayout refreshLayout) {
        mModel.getRecycleList(pageCode)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<RecycleRecordBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonBean<RecycleRecordBean> jsonBean) {
                        if (jsonBean != null) {
                            if (jsonBean.getCode() == 200) {
                                // The view gets a new, never-null list. It stays empty when the
                                // data, its list, or the list's items are missing, so a 200 reply
                                // with no items still reports an empty page.
                                ArrayList<RecycleRecordBean.Item> list = new ArrayList<>();
                                if (jsonBean.getData() != null && jsonBean.getData().getList() != null && jsonBean.getData().getList().size() > 0) {
                                    list.addAll(jsonBean.getData().getList());
                                }
                                // pageCode is passed back so the view can tell a first-page load
                                // from an appended page, which CommonUtils also decides from the
                                // same value.
                                mView.getRecycleListSuccess(list, pageCode);
                            } else {
                                if (!TextUtils.isEmpty(jsonBean.getMsg())) {
                                    CommonUtils.showToast(jsonBean.getMsg());
                                }
                            }
                        } else {
                            // Here the null-reply message goes through mView.showToast, not
                            // CommonUtils.showToast as in the other branch.
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A non-200 reply still ends in onComplete, so the refresh layout stops
                        // even when no list reaches the view.
                        CommonUtils.refreshComplete(pageCode, refreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshComplete(pageCode, refreshLayout);
                    }
                });
    }

    /**
     * Sends a recover request for recoverId with a loading view shown until the stream ends.
     * Success calls shuHuiSuccess with no data, and a failure only closes the loading view.
     */
    @Override
    public void shuHui(String recoverId) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.shuHui(recoverId)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonBean<NoBean> jsonBean) {
                        if (jsonBean != null) {
                            if (jsonBean.getCode() == 200) {
                                mView.shuHuiSuccess();
                            } else {
                                if (!TextUtils.isEmpty(jsonBean.getMsg())) {
                                    CommonUtils.showToast(jsonBean.getMsg());
                                }
                            }
                        } else {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }

}
