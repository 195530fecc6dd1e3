/*
 * Serves the news screen with three requests bound to an activity's lifecycle: a paged article
 * list tied to a pull-to-refresh layout, a list for one type, and a mark-all-read action. Each
 * request runs on the io scheduler and delivers on the main thread. The paged request finishes the
 * refresh layout through CommonUtils instead of a loading view. The other two requests show and
 * hide a loading view.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.domain.ArticleDatasResult;
import com.g07072.gamebox.domain.MessageNewsResult;
import com.g07072.gamebox.mvp.contract.ZiXunContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ZiXunPresenter extends ZiXunContract.Presenter {
    @Override
    public void getZiXun(String type, int page, SmartRefreshLayout refresh) {
        mModel.getZiXun(type, page).compose(mActivity.<ArticleDatasResult>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleDatasResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ArticleDatasResult result) {
                        // The result goes to the view without any code or null check, unlike the
                        // JsonBean calls in this file.
                        mView.getZiXunSuccess(result, page);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The view is not called on error; only the refresh layout is told the
                        // request for this page failed.
                        CommonUtils.refreshErro(page, refresh);
                    }

                    @Override
                    public void onComplete() {
                        // onComplete runs after onNext, so the view already has the data when the
                        // layout is finished.
                        CommonUtils.refreshComplete(page, refresh);
                    }
                });
    }

    @Override
    public void getGameHdZiXun(String type) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getGameHdZiXun(type).compose(mActivity.<MessageNewsResult>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageNewsResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull MessageNewsResult result) {
                        // The result is passed on without checking it, and the loading view is
                        // hidden on completion.
                        mView.getGameHdZiXunSuccess(result);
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

    @Override
    public void setAllRead(String type) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.setAllRead(type).compose(mActivity.<JsonBean<NoBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonBean<NoBean> data) {
                        // On a 200 code the view is told first, then any server message is shown.
                        // The message toast appears for every code, success or not.
                        if (data != null) {
                            if (data.getCode() == 200) {
                                mView.setAllReadSuccess();
                            }
                            if (!TextUtils.isEmpty(data.getMsg())) CommonUtils.showToast(data.getMsg());
                        } else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only hide the loading view, so the view gets no
                        // setAllReadSuccess call and no toast.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
