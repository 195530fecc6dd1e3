/*
 * Looks up a member's admin flag and profile for the view, each as a model request on an IO thread
 * with callbacks on the main thread. isUserAdmin echoes the queried id back, so the view can match
 * the flag to its member. getUserInfo wraps its request in a loading view that is closed on either
 * terminal path.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.AdminBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.UserBean;
import com.g07072.gamebox.mvp.contract.MemberDetailContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MemberDetailPresenter extends MemberDetailContract.Presenter {
    @Override
    public void isUserAdmin(final String id) {
        mModel.isUserAdmin(id)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<AdminBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<AdminBean> bean) {
                        // Only a 200 bean with non-null data reaches the view. Other codes, null
                        // data and errors all leave the view untouched.
                        if (bean != null && bean.getCode() == 200){
                            if (bean.getData() != null){
                                // id is final so the observer can capture it and return it
                                // alongside isAdmin(), tying each answer to the id it was asked
                                // for.
                                mView.isUserAdmin(bean.getData().isAdmin(),id);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getUserInfo(String id) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.getUserInfo(id)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<UserBean> bean) {
                        // On non-200 codes the message goes through the view's showToast. A null
                        // bean shows nothing, and a 200 response with null data reaches no
                        // callback.
                        if (bean != null){
                            if (bean.getCode() == 200){
                                if (bean.getData() != null){
                                    mView.getUserInfoSuccess(bean.getData());
                                }
                            }else {
                                if (!TextUtils.isEmpty(bean.getMsg())){
                                    mView.showToast(bean.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading view opened before the request closes on both error and
                        // completion.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
