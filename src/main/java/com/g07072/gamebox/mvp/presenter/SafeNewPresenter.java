/*
 * Presenter for a security settings screen that makes three independent requests through mModel,
 * each bound to mActivity's lifecycle, run on the io scheduler and observed on the main thread.
 * Two requests toast errors and close the loading view when they end. The unread-feedback request
 * reports only a usable 200 reply and otherwise stays silent. Update info comes back as a bare
 * UpdateResult, not wrapped in JsonBean, so it has no code check.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.FeedBackSeeBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.PhoneBindBean;
import com.g07072.gamebox.domain.UpdateResult;
import com.g07072.gamebox.mvp.contract.SafeNewContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SafeNewPresenter extends SafeNewContract.Presenter {

    /**
     * Asks whether a phone is bound and reports the number to checkBindStatusSuccess. It opens no
     * loading view itself, but it does dismiss one on error and on completion.
     */
    @Override
    public void checkBindStatus() {
        mModel.checkBindStatus()
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<PhoneBindBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonBean<PhoneBindBean> jsonBean) {
                        if(jsonBean!=null) {
                            if(jsonBean.getCode()==200) {
                                // phone stays "" when the data is missing or its mobile is empty,
                                // so the view gets a non-null string on every 200 reply.
                                String phone = "";
                                if(jsonBean.getData()!=null && !TextUtils.isEmpty(jsonBean.getData().getMobile())) {
                                    phone = jsonBean.getData().getMobile();
                                }
                                mView.checkBindStatusSuccess(phone);
                            } else {
                                if(!TextUtils.isEmpty(jsonBean.getMsg())) {
                                    CommonUtils.showToast(jsonBean.getMsg());
                                }
                            }
                        } else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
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

    /**
     * Requests update info for type and cpsId behind a loading view. Any non-null UpdateResult is
     * passed on without checking its contents.
     */
    @Override
    public void getUpdateInfo(String type, String cpsId) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getUpdateInfo(type, cpsId)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UpdateResult updateResult) {
                        // There is no JsonBean wrapper or code here, so any non-null result counts
                        // as success.
                        if(updateResult!=null) {
                            mView.getUpdateInfoSuccess(updateResult);
                        } else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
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

    /**
     * Polls for unread feedback and passes is_see() to the view only when the code is 200 and data
     * is present. Any other reply, a null reply or an error produces no toast and no view call.
     */
    @Override
    public void getBackUnRead() {
        mModel.getBackUnRead()
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<FeedBackSeeBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonBean<FeedBackSeeBean> feedBackSeeBeanJsonBean) {
                        if(feedBackSeeBeanJsonBean!=null) {
                            // Both conditions must hold. A 200 reply without data is dropped
                            // silently, unlike the other presenters, which toast in that case.
                            if(feedBackSeeBeanJsonBean.getCode()==200 && feedBackSeeBeanJsonBean.getData()!=null) {
                                mView.getBackUnReadSuccess(feedBackSeeBeanJsonBean.getData().is_see());
                            }
                        }
                    }

                    // Errors are ignored, and since no loading view was opened there is nothing to
                    // dismiss.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
