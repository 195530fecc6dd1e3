/*
 * Loads pages of default replies and deletes single replies. Each is a lifecycle-bound request
 * that runs on an io thread and is observed on the main thread. Page results go to the view's
 * success callback together with the page number. The refresh layout is finished through
 * CommonUtils on either completion or error. Deletion shows a loading view first and, on success,
 * passes the reply id and list position back to the view.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.KuaiJieBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.KuaiJieReturnContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class KuaiJieReturnPresenter extends KuaiJieReturnContract.Presenter {

    @Override
    public void getDefaultReturn(int pageCode, SmartRefreshLayout refreshLayout) {
        mModel.getDefaultReturn(pageCode)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<KuaiJieBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<KuaiJieBean> jsonBean) {
                        if(jsonBean != null){
                            if(jsonBean.getCode() == 200){
                                // A fresh list is always built, so the view gets a non-null list
                                // even when the data or its item list is null or empty. For
                                // example, an empty page 3 calls getDefaultReturnSuccess with an
                                // empty list and 3.
                                ArrayList<KuaiJieBean.Item> list = new ArrayList<>();
                                if(jsonBean.getData() != null && jsonBean.getData().getList() != null && jsonBean.getData().getList().size() > 0){
                                    list.addAll(jsonBean.getData().getList());
                                }
                                mView.getDefaultReturnSuccess(list, pageCode);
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
                        // On a failed request the layout and page go to refreshErro, and no view
                        // callback runs.
                        CommonUtils.refreshErro(pageCode, refreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshComplete(pageCode, refreshLayout);
                    }
                });
    }

    @Override
    public void deleteDefaultReturn(String reply_id, int position) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.deleteDefaultReturn(reply_id)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<NoBean> jsonBean) {
                        if(jsonBean != null){
                            if(jsonBean.getCode() == 200){
                                mView.deleteDefaultReturnSuccess(reply_id, position);
                            }else{
                                if(!TextUtils.isEmpty(jsonBean.getMsg())) {
                                    CommonUtils.showToast(jsonBean.getMsg());
                                }
                            }
                        }else{
                            // A null response body shows a generic error string through the view
                            // rather than through CommonUtils.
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
}
