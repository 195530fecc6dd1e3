/*
 * Loads pages of system messages for a token and marks a single message as read, both through the
 * model on the IO scheduler with results delivered on the main thread. The page fetch reports
 * progress through a pull-to-refresh layout that is finished with the page number when the stream
 * ends. Marking as read shows a loading view instead and hands the row position back to the view
 * on success.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BeanNo;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.SystemMsgBean;
import com.g07072.gamebox.mvp.contract.SystemMsgContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SystemMsgPresenter extends SystemMsgContract.Presenter{
    @Override
    public void getSystemMsg(String token, int pagecode, SmartRefreshLayout refreshLayout) {
        mModel.getSystemMsg(token,pagecode).compose(mActivity.bindToLifecycle())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<JsonBean<SystemMsgBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(JsonBean<SystemMsgBean> jsonBean) {
                    if (null != jsonBean){
                        if (jsonBean.getCode() == 200){
                            // A 200 reply still reaches the view when the data or its success part
                            // is missing: for example, data present but success null gives
                            // getSystemMsgSuccess(null, pagecode), so the view must accept a null
                            // list.
                            if (null != jsonBean.getData() && null != jsonBean.getData().getSuccess()){
                                mView.getSystemMsgSuccess(jsonBean.getData().getSuccess().getList(),pagecode);
                            }else {
                                mView.getSystemMsgSuccess(null,pagecode);
                            }
                        }else if (!TextUtils.isEmpty(jsonBean.getMsg())){
                            CommonUtils.showToast(jsonBean.getMsg());
                        }
                    }else {
                        mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The page number goes to the shared helper together with the layout so the
                    // helper can finish that layout for the page that was requested.
                    CommonUtils.refreshErro(pagecode,refreshLayout);
                }

                @Override
                public void onComplete() {
                    CommonUtils.refreshComplete(pagecode,refreshLayout);
                }
            });
    }

    @Override
    public void setMsgRead(String token, String id, int position) {
        // The position is never sent to the model; it is only echoed back through
        // setMsgReadSuccess so the view can update that row.
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.setMsgRead(token,id).compose(mActivity.bindToLifecycle())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<JsonBean<BeanNo>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(JsonBean<BeanNo> beanNoJsonBean) {
                    if (null != beanNoJsonBean){
                        if (beanNoJsonBean.getCode() == 200){
                            mView.setMsgReadSuccess(position);
                        }else if (!TextUtils.isEmpty(beanNoJsonBean.getMsg())){
                            CommonUtils.showToast(beanNoJsonBean.getMsg());
                        }
                    }else {
                        mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request only removes the loading view, with no toast or failure
                    // callback.
                    mView.dismissLoadingView();
                }

                @Override
                public void onComplete() {
                    mView.dismissLoadingView();
                }
            });
    }
}
