/*
 * Two independent requests that show no loading view and report no failure to the user.
 * getSetUpImg hands the image result to the view, while honeGrey writes a global flag instead of
 * calling the view. Both are bound to the activity lifecycle, run on the IO scheduler and deliver
 * on the main thread, so the flag is written on the main thread.
 */
package com.g07072.gamebox.mvp.presenter;

import com.g07072.gamebox.bean.HomeGreyBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.domain.ImgResult;
import com.g07072.gamebox.mvp.contract.SplashContract;
import com.g07072.gamebox.util.Constant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the splash screen: the start-up image and the grey-home flag.
 */
public class SplashPresenter extends SplashContract.Presenter {

    /**
     * Failures are silent: the splash then keeps its default image.
     */
    @Override
    public void getSetUpImg() {
        mModel.getSetUpImg()
                .compose(mActivity.<ImgResult>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImgResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ImgResult result) {
                        // The result is passed on as received, and nothing here checks its
                        // content.
                        mView.getSetUpImgSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The flag goes to Constant.mIsHomeGrey, which every activity created afterwards reads.
     */
    @Override
    public void honeGrey() {
        // The flag changes only when this answer arrives, so an activity created before then keeps
        // the value it read earlier.
        mModel.honeGrey()
                .compose(mActivity.<JsonBean<HomeGreyBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<HomeGreyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<HomeGreyBean> bean) {
                        // All three checks must pass before the flag changes. A null bean, a
                        // non-200 code or missing data leaves Constant.mIsHomeGrey at its earlier
                        // value.
                        if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                            Constant.mIsHomeGrey = bean.getData().isHomeGrey();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only log, which leaves the flag untouched as well.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
