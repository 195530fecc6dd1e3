/*
 * Fetches banners, a game list for a given type, a notice, a group lookup and a general data
 * request. Each is its own model request on an IO thread, with results handed to the view on the
 * main thread. The two calls that take a SmartRefreshLayout finish its refresh themselves, always
 * as page 1: they call refreshErro on error and refreshComplete on completion. The methods share
 * no state beyond the inherited model, view and activity, so their responses may arrive in any
 * order.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BannerBean;
import com.g07072.gamebox.bean.JoinChatBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MainGameList;
import com.g07072.gamebox.bean.MainNoticeBean;
import com.g07072.gamebox.domain.MainDataResult;
import com.g07072.gamebox.mvp.contract.MainContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MainPresenter extends MainContract.Presenter {
    @Override
    public void getBannerDataNew() {
        mModel.getBannerDataNew()
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<BannerBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<BannerBean> bean) {
                        // Banner failures are silent: a non-200 code or null data leaves the view
                        // as it is, and an error only prints its stack trace.
                        if (bean != null && bean.getCode() == 200 ){
                            if (bean.getData()!=null){
                                // getList() is passed on without a null check.
                                mView.getBannerDataSuccess(bean.getData().getList());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getMainData(final SmartRefreshLayout refreshLayout) {
        mModel.getMainData()
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MainDataResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MainDataResult result) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.refreshErro(1,refreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshComplete(1,refreshLayout);
                    }
                });
    }

    @Override
    public void getMainGameList(String type,final SmartRefreshLayout refreshLayout) {
        mModel.getMainGameList(type)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<MainGameList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<MainGameList> bean) {
                        if (bean != null){
                            if (bean.getCode()==200){
                                // A 200 response with null data or a null getSuccess() reaches no
                                // view callback. Non-200 codes show getMsg() only when it is
                                // non-empty, and a null bean shows the generic text.
                                if (bean.getData()!=null && bean.getData().getSuccess()!=null){
                                    mView.getMainDataSuccess(bean.getData().getSuccess());
                                }
                            }else {
                                if (!TextUtils.isEmpty(bean.getMsg())){
                                    CommonUtils.showToast(bean.getMsg());
                                }
                            }
                        }else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error calls refreshErro instead of refreshComplete and shows no
                        // toast.
                        CommonUtils.refreshErro(1,refreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshComplete(1,refreshLayout);
                    }
                });
    }

    @Override
    public void getMainNotice() {
        mModel.getMainNotice()
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<MainNoticeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<MainNoticeBean> bean) {
                        if (bean != null){
                            if (bean.getCode() == 200){
                                // On 200, the notice data is passed to the view without a null
                                // check.
                                mView.getMainNoticeSuccess(bean.getData());
                            }else {
                                if (!TextUtils.isEmpty(bean.getMsg())){
                                    CommonUtils.showToast(bean.getMsg());
                                }
                            }
                        }else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    // Transport errors for the notice leave the view untouched.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getGroupList(String id) {
        // This loading view is closed in onError or onComplete.
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.getGroupList(id)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<JoinChatBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<JoinChatBean> bean) {
                        if (bean != null){
                            if (bean.getCode() == 200){
                                mView.getGroupListSuccess(bean.getData());
                            }else {
                                if (!TextUtils.isEmpty(bean.getMsg())){
                                    CommonUtils.showToast(bean.getMsg());
                                }
                            }
                        }else {
                            // A null bean is reported through the view's own showToast, while the
                            // other branches use CommonUtils.showToast.
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error closes the loading view without showing any message.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
