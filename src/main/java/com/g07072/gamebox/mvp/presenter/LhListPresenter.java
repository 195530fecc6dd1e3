/*
 * Fetches paged string entries and submits a single room id. Both are lifecycle-bound requests
 * that run on an io thread with callbacks on the main thread. Page results reach the view as a
 * list plus the page number, and the refresh layout is finished through CommonUtils on completion
 * or error. Submission shows a loading view first and passes the room id to the view on success.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.LhListBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.LhListContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class LhListPresenter extends LhListContract.Presenter {

    @Override
    public void getLhList(int page, SmartRefreshLayout refreshLayout) {
        mModel.getLhList(page)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<LhListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<LhListBean> jsonBean) {
                        if(jsonBean != null){
                            if(jsonBean.getCode() == 200){
                                // The list is created before the null checks. A missing
                                // LhListBean, a null list or an empty list all still lead to
                                // getLhListSuccess with an empty list; for page 1 that call gets
                                // an empty list and 1.
                                ArrayList<String> list = new ArrayList<>();
                                LhListBean listBean = jsonBean.getData();
                                if(listBean != null){
                                    if(listBean.getList() != null && listBean.getList().size() > 0){
                                        list.addAll(listBean.getList());
                                    }
                                }
                                mView.getLhListSuccess(list, page);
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
                        // Errors skip the view callback, and only the refresh layout is updated
                        // for this page.
                        CommonUtils.refreshErro(page, refreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshComplete(page, refreshLayout);
                    }
                });
    }

    @Override
    public void commitLh(String room_id) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.commitLh(room_id)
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
                                mView.commitLhSuccess(room_id);
                            }
                            if(!TextUtils.isEmpty(jsonBean.getMsg())) {
                                CommonUtils.showToast(jsonBean.getMsg());
                            }
                        }else{
                            // A null body is reported through CommonUtils.showToast directly
                            // instead of through the view.
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        // The loading view shown before the call is dismissed here or in onError,
                        // whichever terminal event arrives.
                        mView.dismissLoadingView();
                    }
                });
    }
}
