/*
 * Runs four network calls through the model and turns each JSON reply into a view callback: a
 * paged list fetch tied to a pull-to-refresh layout, a reminder toggle for one app that reports
 * back a row position, a configuration fetch, and a template message subscription. Each call
 * subscribes on the IO scheduler, observes on the main thread and is bound to the activity
 * lifecycle, so every view callback runs on the UI thread. A reply counts as successful only when
 * its code is 200. The three calls other than the list fetch show a loading view first and hide it
 * on either terminal event.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.OfficialAccount;
import com.g07072.gamebox.bean.ServiceBeforeBean;
import com.g07072.gamebox.bean.ServiceOpenBean;
import com.g07072.gamebox.mvp.contract.ServiceHotBeforeContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ServiceHotBeforePresenter extends ServiceHotBeforeContract.Presenter{
    @Override
    public void serviceHotBefore(int pagecode,String type, SmartRefreshLayout refreshLayout){
        // The list fetch shows no loading view; the refresh layout is its only progress indicator,
        // and it is finished through the shared helpers, with the page number, in onError or
        // onComplete.
        mModel.serviceHotBefore(pagecode,type).compose(mActivity.bindToLifecycle())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<JsonBean<ServiceBeforeBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(JsonBean<ServiceBeforeBean> jsonBean) {
                    if (null != jsonBean){
                        if (jsonBean.getCode() == 200){//请求成功
                            // The requested page number is handed back unchanged alongside the
                            // data, which is forwarded even if null.
                            mView.serviceHotBeforeSuccess(jsonBean.getData(),pagecode);
                        }else if (!TextUtils.isEmpty(jsonBean.getMsg())){
                            CommonUtils.showToast(jsonBean.getMsg());
                        }
                    }else {
                        CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // RxJava delivers either onError or onComplete for a stream, not both, so the
                    // refresh layout is finished once per request.
                    CommonUtils.refreshErro(pagecode,refreshLayout);
                }

                @Override
                public void onComplete() {
                    CommonUtils.refreshComplete(pagecode,refreshLayout);
                }
            });
    }

    @Override
    public void serviceNotice(String token, String appId, String remindState, int position) {
        // Shown before subscribing and hidden by whichever terminal callback runs.
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.serviceNotice(token,appId,remindState).compose(mActivity.bindToLifecycle())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<JsonBean<ServiceOpenBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(JsonBean<ServiceOpenBean> jsonBean) {
                    if (null != jsonBean){
                        if (jsonBean.getCode() == 200){//请求成功
                            // The success flag from the data is forwarded with the position the
                            // caller passed in, which is never sent to the model; a 200 reply with
                            // null data makes no view callback.
                            if (null != jsonBean.getData()){
                                mView.serviceNoticeSuccess(jsonBean.getData().getSuccess(),position);
                            }
                        }
                        // Unlike the list fetch, the message is toasted whatever the code, so a
                        // 200 reply with message "ok" both reports success to the view and shows
                        // "ok".
                        if (!TextUtils.isEmpty(jsonBean.getMsg())){
                            CommonUtils.showToast(jsonBean.getMsg());
                        }
                    }else {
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

    @Override
    public void officialAccountConfig(String token) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.officialAccountConfig(token).compose(mActivity.bindToLifecycle())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<JsonBean<OfficialAccount>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(JsonBean<OfficialAccount> jsonBean) {
                    if (null != jsonBean){
                        if (jsonBean.getCode() == 200){//请求成功
                            // The data is passed through as is, possibly null; failure messages go
                            // to the view's own toast rather than the CommonUtils one used by the
                            // list fetch.
                            mView.officialAccountConfigSuccess(jsonBean.getData());
                        }else if (!TextUtils.isEmpty(jsonBean.getMsg())){
                            mView.showToast(jsonBean.getMsg());
                        }
                    }else {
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

    @Override
    public void subscribeMsg(String token, String templateId, String title, String content,int count, String pageCode, String begintime, String endtime) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        // All eight arguments reach the model in the same order; count is the only numeric one and
        // none are checked here.
        mModel.subscribeMsg(token,templateId,title,content,count,pageCode,begintime,endtime).compose(mActivity.bindToLifecycle())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<JsonBean<NoBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(JsonBean<NoBean> jsonBean) {
                    if (null != jsonBean){
                        if (jsonBean.getCode() == 200){//请求成功
                            mView.subscribeMsgSuccess();
                        }
                        // As in serviceNotice, a non-empty message is shown on success as well as
                        // on failure.
                        if (!TextUtils.isEmpty(jsonBean.getMsg())){
                            mView.showToast(jsonBean.getMsg());
                        }
                    }else {
                        mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The error is not shown to the user; only the loading view is removed.
                    mView.dismissLoadingView();
                }

                @Override
                public void onComplete() {
                    mView.dismissLoadingView();
                }
            });
    }
}
