/*
 * Handles a payment flow in three requests: fuBaoPay creates the payment, checkFuBao checks its
 * result by the param id, and checkStatus reads an order's pay status. Each runs the model call on
 * the io scheduler, delivers the reply on the main thread and is tied to the activity lifecycle.
 * The param id that fuBaoPay extracts is handed to the view, and checkFuBao takes a param id back
 * as input. checkFuBao and checkStatus report failures through their normal success callbacks with
 * empty or -1 values rather than a separate error callback. All three handle each case inside
 * their own callbacks.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CheckFuBaoBean;
import com.g07072.gamebox.bean.CheckPayBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.ZhuanZhangBean;
import com.g07072.gamebox.mvp.contract.FuBaoPay2Contract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FuBaoPay2Presenter extends FuBaoPay2Contract.Presenter {
    /**
     * 付宝支付
     */
    @Override
    public void fuBaoPay(final String type, final String amount, String account, String account_name, String packet_remark, String remark) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));

        // type and amount are final because the callback passes them back to the view unchanged
        // with the result.
        mModel.fuBaoPay(type, amount, account, account_name, packet_remark, remark)
                .compose(mActivity.<JsonBean<ZhuanZhangBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<ZhuanZhangBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<ZhuanZhangBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // payId stays an empty string when data is missing or its param id
                                // is empty, so the view always gets a non-null id, while the data
                                // object itself may still be null.
                                String payId = "";
                                if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getParam_id())) {
                                    payId = bean.getData().getParam_id();
                                }
                                mView.fuBaoPaySuccess(bean.getData(), type, amount, payId);
                            } else {
                                // A non-200 reply only toasts the server message; the view gets no
                                // callback, so its own state is left as it was before the call.
                                if (!TextUtils.isEmpty(bean.getMsg()) ) {
                                    CommonUtils.showToast(bean.getMsg());
                                }
                            }
                        } else {
                            // A null reply toasts through the view here, while the non-200 branch
                            // above toasts through CommonUtils.
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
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

    /**
     * 验证付宝支付结果
     */
    @Override
    public void checkFuBao(final String param_id) {
        // Uses the no-return loading variant, and none of the callbacks below dismiss it; every
        // outcome is instead reported through checkFuBaoSuccess(packetId, paramId, message).
        mView.showLoadingViewNoReturn(CommonUtils.getString(R.string.waiting));
        mModel.checkFuBao(param_id)
                .compose(mActivity.<JsonBean<CheckFuBaoBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<CheckFuBaoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<CheckFuBaoBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // packetId is empty unless the reply carries a non-empty packets
                                // id, so a 200 reply without data still reaches the view as ("",
                                // param_id, "").
                                String packetId = "";
                                if (bean.getData() != null) {
                                    CheckFuBaoBean data = bean.getData();
                                    if (!TextUtils.isEmpty(data.getPackets_id())) {
                                        packetId = data.getPackets_id();
                                    }
                                }
                                mView.checkFuBaoSuccess(packetId, param_id, "");
                            } else {
                                // A non-200 reply passes an empty packet id plus the server
                                // message, which may itself be null or empty.
                                mView.checkFuBaoSuccess("", param_id, bean.getMsg());
                            }
                        } else {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                            // A null reply toasts a generic error and then reports the same empty
                            // result as an error does.
                            mView.checkFuBaoSuccess("", param_id, "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is reported as ("", param_id, "") with no toast, the
                        // same values as a null reply.
                        mView.checkFuBaoSuccess("", param_id, "");
                    }

                    // Nothing happens on completion, since onNext has already reported the result
                    // to the view.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询订单状态
     */
    @Override
    public void checkStatus(String orderNo, final String orderId, final String payType) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        // Only orderNo and orderId go to the model; payType is kept to be echoed back to the view
        // with the status.
        mModel.checkStatus(orderNo, orderId)
                .compose(mActivity.<JsonBean<CheckPayBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<CheckPayBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<CheckPayBean> bean) {
                        try {
                            if (bean != null) {
                                if (bean.getCode() == 200) {
                                    // -1 is the value the view receives whenever no status was
                                    // read: a 200 reply without data, a non-200 reply, a null
                                    // reply, an error or an exception.
                                    int status = -1;
                                    if (bean.getData() != null ) {
                                        status = bean.getData().getPayStatus();

                                    }
                                    mView.checkOrderStatusSuccess(status, payType);
                                } else {
                                    // The -1 callback comes before the server message is toasted.
                                    mView.checkOrderStatusSuccess(-1, payType);
                                    if (!TextUtils.isEmpty(bean.getMsg()) ) {
                                        mView.showToast(bean.getMsg());
                                    }
                                }
                            } else {
                                mView.checkOrderStatusSuccess(-1, payType);
                                CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                            }
                        }catch (Exception e){
                            // The catch also covers the view callbacks inside the try, so if one
                            // of them throws, the view gets a second call with -1.
                            mView.checkOrderStatusSuccess(-1, payType);
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete does not run after an error, so this branch both reports -1
                        // and dismisses the loading view itself.
                        mView.checkOrderStatusSuccess(-1, payType);
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
