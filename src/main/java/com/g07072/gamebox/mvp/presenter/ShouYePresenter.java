/*
 * Three independent requests, each bound to the activity lifecycle, run on the IO scheduler and
 * delivered on the main thread. None depends on another, so they can be called in any order. Only
 * getMainData shows a loading view and tells the user about failure, while the banner fails
 * without a word and the flash-sale card learns of failure through a null result. Each success
 * passes the model's result to the view untouched.
 */
package com.g07072.gamebox.mvp.presenter;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.FlashCommodityResult;
import com.g07072.gamebox.domain.MainDataResult;
import com.g07072.gamebox.domain.SlideResult;
import com.g07072.gamebox.mvp.contract.ShouYeContract;
import com.g07072.gamebox.util.CommonUtils;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the home screen's banner, game lists and flash-sale card.
 */
public class ShouYePresenter extends ShouYeContract.Presenter {

    @Override
    public void getBannerData(String cateId, String position) {
        // cateId and position go to the model unchanged. No loading view is shown here, so this
        // request never opens or closes the spinner that getMainData controls.
        mModel.getBannerData(cateId, position)
                .compose(mActivity.<List<SlideResult>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SlideResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SlideResult> slides) {
                        mView.getBannerDataSuccess(slides);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed banner request only logs, and the view gets no call at all.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getMainData() {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getMainData()
                .compose(mActivity.<MainDataResult>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MainDataResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MainDataResult result) {
                        // Only one item is expected, so the spinner closes on onComplete after
                        // this and not here.
                        mView.getMainDataSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading view is dismissed before the toast, and both go through the
                        // view rather than through CommonUtils.
                        mView.dismissLoadingView();
                        mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }

    @Override
    public void getFlashSell() {
        mModel.getFlashSell()
                .compose(mActivity.<FlashCommodityResult>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FlashCommodityResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FlashCommodityResult result) {
                        mView.getFlashSellSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure reaches the view as getFlashSellSuccess(null), so that one
                        // method receives both outcomes and must handle null.
                        mView.getFlashSellSuccess(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
