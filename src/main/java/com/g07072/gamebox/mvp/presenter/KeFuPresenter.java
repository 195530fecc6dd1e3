/*
 * Fetches customer-service info from the model and hands it to the view. The call runs on an io
 * thread, is observed on the main thread and is bound to the activity lifecycle. Only a code of
 * 200 passes data to the view. Other codes show the server message, and a null response shows a
 * generic error string through the view.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.KeFuBean;
import com.g07072.gamebox.mvp.contract.KeFuContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class KeFuPresenter extends KeFuContract.Presenter {

    @Override
    public void getServiceInfo() {
        mModel.getServiceInfo()
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<KeFuBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<KeFuBean> jsonBean) {
                        if(jsonBean != null){
                            if(jsonBean.getCode() == 200){
                                // getData() is passed on as received, without a null check.
                                mView.getServiceInfoSuccess(jsonBean.getData());
                            }else{
                                if(!TextUtils.isEmpty(jsonBean.getMsg())) {
                                    CommonUtils.showToast(jsonBean.getMsg());
                                }
                            }
                        }else{
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both terminal callbacks dismiss the loading view, because an Observer
                        // receives exactly one of onError or onComplete.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
