/*
 * Loads one page of live entries of a given type and passes the payload to the view unchanged. The
 * request runs on an io thread, is observed on the main thread and is bound to the activity
 * lifecycle. The refresh layout is finished through CommonUtils on completion or error.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.LiveOutBean;
import com.g07072.gamebox.mvp.contract.LiveContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LivePresenter extends LiveContract.Presenter {

    @Override
    public void getLiveList(String type, int page, SmartRefreshLayout refreshLayout) {
        mModel.getLiveList(type, page)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<LiveOutBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<LiveOutBean> jsonBean) {
                        if(jsonBean != null){
                            if(jsonBean.getCode() == 200){
                                // Unlike the list presenters, this does not copy or check the
                                // payload, so a null data object reaches the view as it is.
                                mView.getLiveListSuccess(jsonBean.getData());
                            }else{
                                if(!TextUtils.isEmpty(jsonBean.getMsg())) {
                                    CommonUtils.showToast(jsonBean.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.refreshErro(page, refreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshComplete(page, refreshLayout);
                    }
                });
    }
}
