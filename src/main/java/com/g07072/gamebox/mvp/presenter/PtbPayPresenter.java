/*
 * Places a purchase order for an amount with a chosen payment type, and checks the payment status
 * of an existing order. Both calls open a loading dialog, run the request on the IO scheduler,
 * deliver on the main thread and close the dialog when the stream ends. In the status check, the
 * type argument is never sent to the server; it is only handed back to the view alongside the
 * result.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CheckPayBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MaiPayOutBean;
import com.g07072.gamebox.mvp.contract.PtbPayContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PtbPayPresenter extends PtbPayContract.Presenter {

    @Override
    public void maiPtb(final String type, String num) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.maiPtb(type,num)
                .compose(mActivity.<JsonBean<MaiPayOutBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<MaiPayOutBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<MaiPayOutBean> maiPayOutBeanJsonBean) {
                        if(maiPayOutBeanJsonBean!=null){
                            if(maiPayOutBeanJsonBean.getCode() ==200) {
                                mView.xiaDanSuccess(maiPayOutBeanJsonBean.getData(),type);
                            } else {
                                if(!TextUtils.isEmpty(maiPayOutBeanJsonBean.getMsg())){
                                    CommonUtils.showToast(maiPayOutBeanJsonBean.getMsg());
                                }
                            }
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
    public void checkStatus(String ordernumber, String payType, final String type) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.checkStatus(ordernumber,payType)
                .compose(mActivity.<JsonBean<CheckPayBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<CheckPayBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<CheckPayBean> checkPayBeanJsonBean) {
                        try{
                            if(checkPayBeanJsonBean!=null){
                                if(checkPayBeanJsonBean.getCode() ==200) {
                                    // -1 is the value reported whenever no real status is
                                    // available: missing data, a failing code, a null body, an
                                    // exception while handling the response, or a stream error.
                                    // The view therefore hears about failures through
                                    // checkOrderStatusSuccess too, not only about successes.
                                    int status = -1;
                                    if(checkPayBeanJsonBean.getData() !=null){
                                        status =checkPayBeanJsonBean.getData().getPayStatus();
                                    }
                                    mView.checkOrderStatusSuccess(status,type);
                                } else {
                                    // The -1 report comes before the message toast, and this
                                    // branch shows the message through the view rather than
                                    // through CommonUtils.
                                    mView.checkOrderStatusSuccess(-1,type);
                                    if(!TextUtils.isEmpty(checkPayBeanJsonBean.getMsg())){
                                        mView.showToast(checkPayBeanJsonBean.getMsg());
                                    }
                                }
                            }else {
                                mView.checkOrderStatusSuccess(-1,type);
                                CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                            }
                        }catch (Exception e){
                            // Any exception while reading the response still reports -1, so the
                            // view still receives a status.
                            mView.checkOrderStatusSuccess(-1,type);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request reports -1 before the loading dialog is closed;
                        // onComplete only closes the dialog.
                        mView.checkOrderStatusSuccess(-1,type);
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
