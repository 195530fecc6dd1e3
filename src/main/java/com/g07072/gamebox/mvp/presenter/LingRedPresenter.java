/*
 * Claims a red packet for a group and tells the view whether the claim worked. The request runs on
 * an io thread with results on the main thread and is bound to the activity lifecycle. For each
 * response delivered to onNext, the view gets exactly one of lingRedSuccess or lingRedFail.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.ReceiveRedBean;
import com.g07072.gamebox.mvp.contract.LingRedContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LingRedPresenter extends LingRedContract.Presenter {

    @Override
    public void lingRed(String packetsId, String groupId) {
        mModel.lingRed(packetsId, groupId)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<ReceiveRedBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<ReceiveRedBean> jsonBean) {
                        if(jsonBean != null){
                            if(jsonBean.getCode() == 200){
                                // A 200 code alone is not enough. The data and its success object
                                // must both be present, and getIs_receive() must equal 1. Any
                                // other value, such as 0, or a missing object leads to
                                // lingRedFail.
                                if(jsonBean.getData() != null && jsonBean.getData().getSuccess() != null && jsonBean.getData().getSuccess().getIs_receive() == 1) {
                                    mView.lingRedSuccess();
                                }else{
                                    mView.lingRedFail();
                                }
                            }else{
                                // The failure callback runs before the server message is toasted.
                                mView.lingRedFail();
                                if(!TextUtils.isEmpty(jsonBean.getMsg())) {
                                    CommonUtils.showToast(jsonBean.getMsg());
                                }
                            }
                        }else{
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                            mView.lingRedFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error only dismisses the loading view, and neither view
                        // callback runs.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
