/*
 * Makes three model calls whose replies are plain result objects rather than JSON envelopes, so no
 * status code is checked here. Any non-null result goes straight to the matching view callback,
 * and a null one shows a generic error toast. Each call shows a loading view before subscribing
 * and hides it in onError or onComplete. Errors are not otherwise reported to the user.
 */
package com.g07072.gamebox.mvp.presenter;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.domain.CheckPtbResult;
import com.g07072.gamebox.mvp.contract.TiXianContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TiXianPresenter extends TiXianContract.Presenter{
    @Override
    public void getCoinInfo() {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getCoinInfo().compose(mActivity.bindToLifecycle())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<CheckPtbResult>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CheckPtbResult checkPtbResult) {
                    if (null != checkPtbResult){
                        // The whole result is handed over unchecked; reading its fields and
                        // deciding success is left to the view.
                        mView.getCoinInfoSuccess(checkPtbResult);
                    }else {
                        CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mView.dismissLoadingView();
                }

                @Override
                public void onComplete() {
                    mView.dismissLoadingView();
                }
            });
    }

    @Override
    public void getTiXianRandom() {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getTiXianRandom().compose(mActivity.bindToLifecycle())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ABCResult>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ABCResult result) {
                    if (null != result){
                        // As with the coin info, any non-null result counts as success here
                        // regardless of its contents.
                        mView.getTiXianRandomSuccess(result);
                    }else {
                        CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mView.dismissLoadingView();
                }

                @Override
                public void onComplete() {
                    mView.dismissLoadingView();
                }
            });
    }

    @Override
    public void sumbitTiXian(String token, String allNum, String num, String type, String name, String phone) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        // The six string arguments go to the model unchanged; allNum and num are neither parsed
        // nor validated here.
        mModel.sumbitTiXian(token,allNum,num,type,name,phone).compose(mActivity.bindToLifecycle())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ABCResult>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ABCResult result) {
                    if (null != result){
                        // The view receives the raw result and must itself tell an accepted
                        // submission from a rejected one.
                        mView.sumbitTiXianSuccess(result);
                    }else {
                        CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed submission only dismisses the loading view, so the view gets
                    // neither a success callback nor a toast.
                    mView.dismissLoadingView();
                }

                @Override
                public void onComplete() {
                    mView.dismissLoadingView();
                }
            });

    }
}
