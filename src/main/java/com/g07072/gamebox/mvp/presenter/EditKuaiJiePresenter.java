/*
 * Sends orderNo and returnBTAmt to the model through editDefaultReturn and reports the result on
 * the main thread. The request is bound to mActivity's lifecycle and runs on the IO scheduler. The
 * waiting text stays on a loading view until onError or onComplete dismisses it.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.EditKuaiJieContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EditKuaiJiePresenter extends EditKuaiJieContract.Presenter {

    /**
     * Both values are strings passed on as given; the amount is not parsed or range-checked here.
     */
    @Override
    public void editDefaultReturn(String orderNo, String returnBTAmt) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.editDefaultReturn(orderNo,returnBTAmt)
                .compose(mActivity.<JsonBean<NoBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<NoBean> noBeanJsonBean) {
                        if(noBeanJsonBean != null){
                            if(noBeanJsonBean.getCode() == 200){
                                mView.editDefaultReturnSuccess();
                            }
                            // Any non-empty server message is shown as a toast even after a 200
                            // reply, so success can produce both the callback and a message.
                            if(!TextUtils.isEmpty(noBeanJsonBean.getMsg())){
                                CommonUtils.showToast(noBeanJsonBean.getMsg());
                            }
                        }else{
                            // A null reply sends the generic fetch-error text through mView rather
                            // than through CommonUtils.
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error only removes the loading view.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
