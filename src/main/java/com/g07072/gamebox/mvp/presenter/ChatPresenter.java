/*
 * Fetches one page of announcements for a type and page number and feeds the list to the view. The
 * init flag decides which indicator the request ends. With init true it is the view's loading
 * view. With init false it is the SmartRefreshLayout, stopped through CommonUtils.refreshComplete
 * or refreshErro using the page number. The method shows no loading view itself; with init true
 * its callbacks only dismiss one.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.GongGaoBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.mvp.contract.ChatContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ChatPresenter extends ChatContract.Presenter {

    @Override
    public void getGongGaoList(String type, final int pagecode, final SmartRefreshLayout refreshLayout, final boolean init) {
        mModel.getGongGaoList(type, pagecode).compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<GongGaoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<GongGaoBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // list stays null when data or its list is missing. In that case
                                // getGongGaoListSuccess receives null together with pagecode and
                                // init.
                                ArrayList<GongGaoBean.GgBean> list = null;
                                if (bean.getData() != null && bean.getData().getList() != null) {
                                    list = bean.getData().getList();
                                }
                                mView.getGongGaoListSuccess(list, pagecode, init);
                            } else if (!TextUtils.isEmpty(bean.getMsg())) {
                                CommonUtils.showToast(bean.getMsg());
                            }
                        } else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error a fixed failure toast is shown first. The same init switch as
                        // onComplete then picks which indicator to stop, calling refreshErro
                        // instead of refreshComplete.
                        CommonUtils.showToast("获取公告信息失败，请稍后重试");
                        if (init) {
                            mView.dismissLoadingView();
                        } else {
                            CommonUtils.refreshErro(pagecode, refreshLayout);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (init) {
                            mView.dismissLoadingView();
                        } else {
                            CommonUtils.refreshComplete(pagecode, refreshLayout);
                        }
                    }
                });
    }
}
