/*
 * Presenter for a game search screen with two list requests, each bound to mActivity's lifecycle,
 * run on the io scheduler and observed on the main thread. Both pass the reply's item list to
 * mView and stop a SmartRefreshLayout when the stream ends, using refreshErro on error and
 * refreshComplete on completion. The keyword search is paged by pageCode, while the second list is
 * requested without paging and uses a fixed page value for the layout.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.SearchGameBean;
import com.g07072.gamebox.mvp.contract.SearchGameFilterContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchGameFilterPresenter extends SearchGameFilterContract.Presenter {

    /**
     * Searches by keyword for page pageCode and passes the items and the same pageCode to
     * searchXiaoHaoGameListSuccess.
     */
    @Override
    public void searchXiaoHaoGameList(String keyword, int pageCode, SmartRefreshLayout refreshLayout) {
        mModel.searchXiaoHaoGameList(keyword, pageCode)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<SearchGameBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonBean<SearchGameBean> jsonBean) {
                        if (jsonBean != null) {
                            if (jsonBean.getCode() == 200) {
                                // list stays null, not empty, when the data or its list is
                                // missing, so the view must handle a null list on a 200 reply.
                                List<SearchGameBean.Item> list = null;
                                if (jsonBean.getData() != null && jsonBean.getData().getList() != null) {
                                    list = jsonBean.getData().getList();
                                }
                                // The list object from the reply is handed over directly, not
                                // copied into a new list as RecycleRecordPresenter does.
                                mView.searchXiaoHaoGameListSuccess(list, pageCode);
                            } else {
                                if (!TextUtils.isEmpty(jsonBean.getMsg())) {
                                    CommonUtils.showToast(jsonBean.getMsg());
                                }
                            }
                        } else {
                            // A null reply goes through mView.showToast, while a non-200 code goes
                            // through CommonUtils.showToast.
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        CommonUtils.refreshErro(pageCode, refreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshComplete(pageCode, refreshLayout);
                    }
                });
    }

    /**
     * Loads the switch list with no keyword or page argument and passes its items, possibly null,
     * to switchDjqListSuccess.
     */
    @Override
    public void switchDjqGameList(SmartRefreshLayout refreshLayout) {
        mModel.switchDjqGameList()
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<SearchGameBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonBean<SearchGameBean> jsonBean) {
                        if (jsonBean != null) {
                            if (jsonBean.getCode() == 200) {
                                // Same null rule as the search: a missing data or list reaches the
                                // view as null.
                                List<SearchGameBean.Item> list = null;
                                if (jsonBean.getData() != null && jsonBean.getData().getList() != null) {
                                    list = jsonBean.getData().getList();
                                }
                                mView.switchDjqListSuccess(list);
                            } else {
                                if (!TextUtils.isEmpty(jsonBean.getMsg())) {
                                    CommonUtils.showToast(jsonBean.getMsg());
                                }
                            }
                        } else {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The refresh layout is stopped with the constant 1 on both error and
                        // completion, because this request takes no pageCode.
                        CommonUtils.refreshErro(1, refreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshComplete(1, refreshLayout);
                    }
                });
    }
}
