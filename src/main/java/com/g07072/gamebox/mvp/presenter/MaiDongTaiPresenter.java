/*
 * Loads one page of DealBean results through the model and passes each non-null result to the
 * view, then ends the given SmartRefreshLayout's state when the request finishes. Both methods
 * take the same path: the model call runs off the main thread, the results come back on the
 * Android main thread, and the stream is bound to the activity lifecycle. The pagecode goes to the
 * model for the query and again to CommonUtils along with the layout when the request ends.
 */
package com.g07072.gamebox.mvp.presenter;

import com.g07072.gamebox.domain.DealBean;
import com.g07072.gamebox.mvp.contract.MaiDongTaiContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MaiDongTaiPresenter extends MaiDongTaiContract.Presenter {
    @Override
    public void getDongTaiCaiLiao(String gameName, String uid, String order, String sell, int pagecode, SmartRefreshLayout refreshLayout) {
        // The model call runs on the io scheduler and its callbacks on the Android main thread, so
        // the view and the refresh layout are only touched from the main thread. bindToLifecycle
        // ties the stream to mActivity's lifecycle.
        mModel.getDongTaiCaiLiao(gameName, uid, order, sell, pagecode)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DealBean>() {
                    // The Disposable is not kept, so the lifecycle binding above is the only thing
                    // here that can cut the request short.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DealBean bean) {

                        // A null bean is dropped without telling the view, and the refresh layout
                        // is still ended by onComplete.
                        if (bean != null)
                            mView.getDongTaiCaiLiaoSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // RxJava delivers at most one of onError and onComplete, so each request
                        // ends the layout through at most one of these two calls.
                        CommonUtils.refreshErro(pagecode, refreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshComplete(pagecode, refreshLayout);
                    }
                });
    }

    @Override
    public void getDongTaiXiaoHao(String gameName, String uid, String order, String sell, int pagecode, SmartRefreshLayout refreshLayout) {
        mModel.getDongTaiXiaoHao(gameName, uid, order, sell, pagecode)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DealBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DealBean bean) {

                        if (bean != null)
                            mView.getDongTaiXiaoHaoSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                        CommonUtils.refreshErro(pagecode, refreshLayout);
                    }

                    @Override
                    public void onComplete() {

                        CommonUtils.refreshComplete(pagecode, refreshLayout);
                    }
                });
    }
}
