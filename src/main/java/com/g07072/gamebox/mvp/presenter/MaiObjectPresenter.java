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

/**
 * Unlike MaiDongTaiPresenter, these loads can show a loading view, and they hand pagecode back to
 * the view with each result.
 */
public class MaiObjectPresenter extends MaiObjectContract.Presenter {

    @Override
    public void getDongTaiCaiLiao(String appid, String pageno, String sort_field, String sort_type, int pagecode, boolean showLoading, SmartRefreshLayout refreshLayout) {

        // Only showLoading requests show the loading view, but both terminal callbacks dismiss it
        // whatever showLoading was.
        if (showLoading) {
            mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        }

        mModel.getDongTaiCaiLiao(appid, pageno, sort_field, sort_type, pagecode)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DealBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DealBean bean) {

                        // pagecode is returned with the bean so the view knows which page the
                        // result belongs to.
                        if (bean != null)
                            mView.getDongTaiCaiLiaoSuccess(bean, pagecode);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // The refresh layout is settled before the loading view is dismissed. The
                        // same pair runs on completion, so neither is left showing.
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

    @Override
    public void getDongTaiXiaoHao(String appid, String pageno, String sort_field, int pagecode, String min_price, String max_price, boolean showLoading, SmartRefreshLayout refreshLayout) {

        if (showLoading) {
            mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        }

        // min_price and max_price are passed through as given; no range check happens here.
        mModel.getDongTaiXiaoHao(appid, pageno, sort_field, pagecode, min_price, max_price)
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
