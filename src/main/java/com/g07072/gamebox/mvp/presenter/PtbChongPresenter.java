/*
 * Fetches paged record lists for the view and deletes single records through the model. Each
 * request is tied to the activity lifecycle, runs on the IO scheduler and delivers its callbacks
 * on the main thread. The three list requests all feed the same view callback,
 * getConsumListSuccess, with the page number that was asked for, so the view itself has to track
 * which list it requested. A response with code 200 goes to the view. Other codes show the server
 * message as a toast when there is one, and a null body shows a generic error string.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.ConsumBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.PtbChongContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Uses mModel, mView and mActivity from the contract's Presenter base and keeps no state of its
 * own. Every value the view needs back, such as the page or the list position, travels through
 * final parameters that the observers capture.
 */
public class PtbChongPresenter extends PtbChongContract.Presenter{

    /**
     * Loads one page filtered by payType and payId. pagecode goes to the model and is also echoed
     * back to the view unchanged.
     */
    @Override
    public void getConsumList(final int pagecode, String payType, String payId, final SmartRefreshLayout refreshLayout) {
        // compose binds the stream to the activity lifecycle. subscribeOn moves the model call
        // onto the IO scheduler, and observeOn brings every callback back to the main thread,
        // where the view and toasts can be touched.
        mModel.getConsumList(pagecode,payType,payId)
                .compose(mActivity.<JsonBean<ConsumBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<ConsumBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<ConsumBean> consumBeanJsonBean) {
                        if(consumBeanJsonBean!=null){
                            // Only code 200 counts as success. getData() may still be null here,
                            // and it is passed to the view unchanged.
                            if(consumBeanJsonBean.getCode() ==200) {
                                mView.getConsumListSuccess(consumBeanJsonBean.getData(),pagecode);
                            } else {
                                // A failing code with an empty or null message shows no toast and
                                // skips the view callback, so the user gets no feedback for that
                                // page.
                                if(!TextUtils.isEmpty(consumBeanJsonBean.getMsg())){
                                    CommonUtils.showToast(consumBeanJsonBean.getMsg());
                                }
                            }
                        }else {
                            // A null response body shows the generic load-error string from
                            // resources instead of a server message.
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.refreshErro(pagecode,refreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshErro(pagecode,refreshLayout);
                    }
                });
    }

    /**
     * Same flow as getConsumList but filtered by payType and payId. The result lands in the same
     * view callback.
     */
    @Override
    public void getChongList(final int pagecode, String payType, String payId, final SmartRefreshLayout refreshLayout) {
        mModel.getChongList(pagecode,payType,payId)
                .compose(mActivity.<JsonBean<ConsumBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<ConsumBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<ConsumBean> consumBeanJsonBean) {
                        if(consumBeanJsonBean!=null){
                            if(consumBeanJsonBean.getCode() ==200) {
                                mView.getConsumListSuccess(consumBeanJsonBean.getData(),pagecode);
                            } else {
                                if(!TextUtils.isEmpty(consumBeanJsonBean.getMsg())){
                                    CommonUtils.showToast(consumBeanJsonBean.getMsg());
                                }
                            }
                        }else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.refreshErro(pagecode,refreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshErro(pagecode,refreshLayout);
                    }
                });
    }

    @Override
    public void recycleRecord(final int pagecode, final SmartRefreshLayout refreshLayout) {
        // Takes no filter, only the page, yet it answers through the same getConsumListSuccess
        // callback as the two filtered lists. Results from all three can be told apart only by
        // which request the view made.
        mModel.recycleRecord(pagecode)
                .compose(mActivity.<JsonBean<ConsumBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<ConsumBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<ConsumBean> consumBeanJsonBean) {
                        if(consumBeanJsonBean!=null){
                            if(consumBeanJsonBean.getCode() ==200) {
                                mView.getConsumListSuccess(consumBeanJsonBean.getData(),pagecode);
                            } else {
                                if(!TextUtils.isEmpty(consumBeanJsonBean.getMsg())){
                                    CommonUtils.showToast(consumBeanJsonBean.getMsg());
                                }
                            }
                        }else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.refreshErro(pagecode,refreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshErro(pagecode,refreshLayout);
                    }
                });
    }

    /**
     * Deletes one record identified by tid and type. position is not sent to the server; it only
     * comes back in deleteRecordSuccess so the view can remove the matching row.
     */
    @Override
    public void deleteRecord(String tid, String type, final int position) {
        // The loading dialog opened here is closed in onError or onComplete, whichever ends the
        // stream. A failing code or null body therefore still has the dialog closed by onComplete.
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.deleteRecord(tid,type)
                .compose(mActivity.<JsonBean<NoBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<NoBean> noBeanJsonBean) {
                        if(noBeanJsonBean!=null){
                            if(noBeanJsonBean.getCode() ==200) {
                                mView.deleteRecordSuccess(position);
                            } else {
                                if(!TextUtils.isEmpty(noBeanJsonBean.getMsg())){
                                    CommonUtils.showToast(noBeanJsonBean.getMsg());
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
}
