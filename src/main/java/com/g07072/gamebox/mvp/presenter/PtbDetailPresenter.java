/*
 * Loads the user's coin information and asks the server whether a withdrawal is allowed before
 * letting the view continue. Both calls show a loading dialog first and close it in onError or
 * onComplete, with the work on the IO scheduler and the callbacks on the main thread. canTiXian
 * takes a CheckPtbResult and passes it to canTiXianSuccess untouched, but only when the server
 * allows the withdrawal.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CanTiXianBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.domain.CheckPtbResult;
import com.g07072.gamebox.mvp.contract.PtbDetailContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PtbDetailPresenter extends PtbDetailContract.Presenter {

    @Override
    public void getCoinInfo() {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getCoinInfo()
                .compose(mActivity.<CheckPtbResult>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckPtbResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CheckPtbResult ptbResult) {
                        // The result goes to the view with no status check, unlike the
                        // JsonBean-based calls, so the view receives the raw CheckPtbResult and
                        // has to judge it itself.
                        mView.getCoinInfoSuccess(ptbResult);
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
    public void canTiXian(final CheckPtbResult checkPtbResult) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.canTiXian()
                .compose(mActivity.<JsonBean<CanTiXianBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<CanTiXianBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<CanTiXianBean> canTiXianBeanJsonBean) {
                        if(canTiXianBeanJsonBean!=null){
                            if(canTiXianBeanJsonBean.getCode() == 200) {
                                if(canTiXianBeanJsonBean.getData() != null && canTiXianBeanJsonBean.getData().isWithdraw() == 1){//可以提现
                                    mView.canTiXianSuccess(checkPtbResult);
                                }else if(!TextUtils.isEmpty(canTiXianBeanJsonBean.getMsg())) {
                                    CommonUtils.showToast(canTiXianBeanJsonBean.getMsg());
                                }else{
                                    mView.showToast("出现错误，请联系客服处理");
                                }
                            } else {
                                // Unlike the 200 branch, a failing code with no message shows
                                // nothing at all.
                                if(!TextUtils.isEmpty(canTiXianBeanJsonBean.getMsg())){
                                    CommonUtils.showToast(canTiXianBeanJsonBean.getMsg());
                                }
                            }
                        }else {
                            // A null body shows the generic load-error string from resources.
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
}
