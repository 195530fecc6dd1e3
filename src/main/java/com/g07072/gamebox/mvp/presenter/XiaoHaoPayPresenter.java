/*
 * Places an order through mModel using types, goods_id, amount and channel_id, then queries that
 * order's status and pay status and calls getRandomNew and checkRandom. Each method shows the
 * loading view, runs the request on the io scheduler bound to mActivity's lifecycle, handles the
 * JsonBean reply on the main thread, and dismisses the loading view when the stream errors or
 * completes. A code of 200 marks success; other codes toast the server message when it is not
 * empty. Values such as types and payType are returned to the view alongside the reply so it can
 * match results to its own state.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CheckOrderBean;
import com.g07072.gamebox.bean.CheckPayBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MaiPayOutBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.XiaoHaoPayContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class XiaoHaoPayPresenter extends XiaoHaoPayContract.Presenter {
    /**
     * types is sent with the order and also returned with the data, so the view knows which kind
     * of order the reply belongs to. A 200 reply passes the data on even if it is null.
     */
    @Override
    public void maiXiaDan(String types, String goods_id, String amount, String channel_id) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.maiXiaDan(types, goods_id, amount, channel_id)
                .compose(mActivity.<JsonBean<MaiPayOutBean>>bindToLifecycle())  //管理生命周期
                .subscribeOn(Schedulers.io())       //Scheduler来指定subscribe()发生时所在的线程
                .observeOn(AndroidSchedulers.mainThread())  //指定Subscriber的回调发生在主线程
                .subscribe(new Observer<JsonBean<MaiPayOutBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<MaiPayOutBean> jsonBean) {
                        // A null reply toasts a generic error and skips the view callback. The
                        // loading view still comes down in onComplete.
                        if (jsonBean == null) {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                            return;
                        }
                        if (jsonBean.getCode()==200){
                            mView.maiXiaDanSuccess(jsonBean.getData(), types);
                        } else {
                            if (!TextUtils.isEmpty(jsonBean.getMsg())) {
                                CommonUtils.showToast(jsonBean.getMsg());
                            }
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
    public void checkCount(String orderNo) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.checkCount(orderNo)
                .compose(mActivity.<JsonBean<CheckOrderBean>>bindToLifecycle())  //管理生命周期
                .subscribeOn(Schedulers.io())       //Scheduler来指定subscribe()发生时所在的线程
                .observeOn(AndroidSchedulers.mainThread())  //指定Subscriber的回调发生在主线程
                .subscribe(new Observer<JsonBean<CheckOrderBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<CheckOrderBean> jsonBean) {
                        if (jsonBean == null) {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                            return;
                        }
                        // The data's status is passed as stock, defaulting to 0 when the data is
                        // missing. The server message goes along with it and is not checked on
                        // this path, so it may be empty or null.
                        if (jsonBean.getCode()==200){
                            int stock = 0;
                            if (jsonBean.getData()!=null){
                                stock = jsonBean.getData().getStatus();
                            }
                            mView.checkCountSuccess(stock, jsonBean.getMsg());
                        } else {
                            if (!TextUtils.isEmpty(jsonBean.getMsg())) {
                                CommonUtils.showToast(jsonBean.getMsg());
                            }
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
     * orderNo and orderId go to the server; payType is only handed back. Every failure the view
     * can see is reported as -1: a null reply, a non-200 code, missing data, an exception while
     * reading the reply, and a stream error. Any other value is the pay status from the server.
     */
    @Override
    public void checkStatus(String orderNo, String orderId, String payType) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.checkStatus(orderNo, orderId)
                .compose(mActivity.<JsonBean<CheckPayBean>>bindToLifecycle())  //管理生命周期
                .subscribeOn(Schedulers.io())       //Scheduler来指定subscribe()发生时所在的线程
                .observeOn(AndroidSchedulers.mainThread())  //指定Subscriber的回调发生在主线程
                .subscribe(new Observer<JsonBean<CheckPayBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<CheckPayBean> jsonBean) {
                        // The try block turns an exception from the getters or the view callback
                        // into a -1 report instead of letting it leave onNext. If the first
                        // checkOrderStatusSuccess call itself throws, the catch calls it again
                        // with -1, so the view may see two calls.
                        try {
                            if (jsonBean == null) {
                                mView.checkOrderStatusSuccess(-1, payType);
                                CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                                return;
                            }
                            if (jsonBean.getCode()==200){
                                int stock = -1;
                                if (jsonBean.getData()!=null){
                                    stock = jsonBean.getData().getPayStatus();
                                }
                                mView.checkOrderStatusSuccess(stock, payType);
                            } else {
                                mView.checkOrderStatusSuccess(-1, payType);
                                if (!TextUtils.isEmpty(jsonBean.getMsg())) {
                                    // This path toasts through mView.showToast, while the other
                                    // methods here use CommonUtils.showToast.
                                    mView.showToast(jsonBean.getMsg());
                                }
                            }
                        } catch (Exception e){
                            mView.checkOrderStatusSuccess(-1, payType);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.checkOrderStatusSuccess(-1, payType);
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }

    /**
     * orderNo and no are both sent to the model. Nothing from the reply's data is passed on; the
     * view only learns that the call succeeded.
     */
    @Override
    public void getRandomNew(String orderNo, String no) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getRandomNew(orderNo, no)
                .compose(mActivity.<JsonBean<NoBean>>bindToLifecycle())  //管理生命周期
                .subscribeOn(Schedulers.io())       //Scheduler来指定subscribe()发生时所在的线程
                .observeOn(AndroidSchedulers.mainThread())  //指定Subscriber的回调发生在主线程
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<NoBean> jsonBean) {
                        if (jsonBean == null) {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                            return;
                        }
                        // On 200 getRandomNewSuccess runs. The server message is toasted on
                        // success and on failure alike.
                        if (jsonBean.getCode() == 200){
                            mView.getRandomNewSuccess();
                        }
                        if (!TextUtils.isEmpty(jsonBean.getMsg())){
                            CommonUtils.showToast(jsonBean.getMsg());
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
    public void checkRandom(String code) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.checkRandom(code)
                .compose(mActivity.<JsonBean<NoBean>>bindToLifecycle())  //管理生命周期
                .subscribeOn(Schedulers.io())       //Scheduler来指定subscribe()发生时所在的线程
                .observeOn(AndroidSchedulers.mainThread())  //指定Subscriber的回调发生在主线程
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<NoBean> jsonBean) {
                        if (jsonBean == null){
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                            return;
                        }
                        // Unlike getRandomNew, the message is toasted only when the code is not
                        // 200, so a successful check shows no server text.
                        if (jsonBean.getCode() == 200){
                            mView.checkRandomSuccess();
                        } else if (!TextUtils.isEmpty(jsonBean.getMsg())){
                            CommonUtils.showToast(jsonBean.getMsg());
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
