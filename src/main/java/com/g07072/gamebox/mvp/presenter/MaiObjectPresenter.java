/*
 * Requests one page of DealBean results through the model, with an optional loading view shown on
 * top of the refresh layout. Each request may show the loading view, then runs the model call on
 * the io scheduler. On the main thread it passes each non-null bean to the view together with its
 * pagecode. Either terminal event ends the refresh layout's state and then dismisses the loading
 * view. The second method takes a server and a gid where the first takes a game name.
 */
package com.g07072.gamebox.mvp.presenter;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.DealBean;
import com.g07072.gamebox.mvp.contract.MaiObjectContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MaiObjectPresenter extends MaiObjectContract.Presenter {

    @Override
    public void getDongTaiCaiLiao(String gameName, String uid, String order, String sell, int pagecode, boolean showLoading, SmartRefreshLayout refreshLayout) {

        // Only showLoading requests show the loading view, but both terminal callbacks dismiss it
        // whatever showLoading was.
        if (showLoading) {
            // The loading text is the loading_refresh string resource, read through CommonUtils.
            mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        }

        // Same threading and lifecycle binding as the other requests: the model call runs on io
        // and the callbacks run on the main thread.
        mModel.getDongTaiCaiLiao(gameName, uid, order, sell, pagecode)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DealBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DealBean bean) {

                        // pagecode is passed along with the bean so the view can tell which page
                        // the result belongs to. A null bean gets no callback.
                        if (bean != null)
                            mView.getDongTaiCaiLiaoSuccess(bean, pagecode);
                    }

                    @Override
                    public void onError(Throwable e) {

                        CommonUtils.refreshErro(pagecode, refreshLayout);
                        // Both steps run here because onComplete does not follow onError. The
                        // layout is ended before the loading view is dismissed.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {

                        CommonUtils.refreshComplete(pagecode, refreshLayout);
                        // Dismissal also runs when showLoading was false and no loading view was
                        // shown.
                        mView.dismissLoadingView();
                    }
                });
    }

    @Override
    public void getDongTaiXiaoHao(String uid, String order, String sell, int pagecode, String server, String gid, boolean showLoading, SmartRefreshLayout refreshLayout) {

        if (showLoading) {
            mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        }

        // server and gid are passed through as given; no check happens here.
        mModel.getDongTaiXiaoHao(uid, order, sell, pagecode, server, gid)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DealBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DealBean bean) {

                        // As above, the page number goes back to the view together with the bean.
                        if (bean != null)
                            mView.getDongTaiXiaoHaoSuccess(bean, pagecode);
                    }

                    @Override
                    public void onError(Throwable e) {

                        CommonUtils.refreshErro(pagecode, refreshLayout);
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {

                        CommonUtils.refreshComplete(pagecode, refreshLayout);
                        mView.dismissLoadingView();
                    }
                });
    }
}
