/*
 * Pages through consumption records filtered by pay type and pay id, and deletes a single record.
 * The list request drives only the SmartRefreshLayout, through CommonUtils.refreshErro with the
 * page number, and shows no loading view. Deletion shows a waiting view and dismisses it on error
 * or completion. Both requests call the model on an IO thread, handle results on the main thread
 * and are bound to the activity lifecycle.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.ConsumBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.ConsumContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ConsumPresenter extends ConsumContract.Presenter {

    @Override
    public void getConsumList(final int pagecode, String payType, String payId, final SmartRefreshLayout refreshLayout) {
        mModel.getConsumList(pagecode, payType, payId).compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<ConsumBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<ConsumBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // The page number is handed back together with bean.getData(); the
                                // data is not null-checked.
                                mView.getConsumListSuccess(bean.getData(), pagecode);
                            } else if (!TextUtils.isEmpty(bean.getMsg())) {
                                CommonUtils.showToast(bean.getMsg());
                            }
                        } else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the refresh or load-more state of refreshLayout for this page. No
                        // toast is shown on error.
                        CommonUtils.refreshErro(pagecode, refreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshErro(pagecode, refreshLayout);
                    }
                });
    }

    @Override
    public void deleteRecord(String recordId, String type, final int position) {
        // position is never sent to the model. It is only passed back to deleteRecordSuccess once
        // the server confirms the deletion.
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.deleteRecord(recordId, type).compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<NoBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // Only code 200 reports success. A failed deletion leaves the view
                                // unchanged apart from the optional server message.
                                mView.deleteRecordSuccess(position);
                            } else if (!TextUtils.isEmpty(bean.getMsg())) {
                                CommonUtils.showToast(bean.getMsg());
                            }
                        } else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The waiting view is hidden on error without any message.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
