/*
 * Loads pages of YouHuiQuanBean items and deletes records through mModel, handing results to mView
 * on the main thread. getList is bound to mFragment's lifecycle and shows progress only through
 * the SmartRefreshLayout passed in. deleteRecord is bound to mActivity's lifecycle and uses the
 * loading view with the waiting text.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.YouHuiQuanBean;
import com.g07072.gamebox.mvp.contract.YouHuiQuanContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class YouHuiQuanPresenter extends YouHuiQuanContract.Presenter {
    /**
     * The page number goes both to the model and to CommonUtils.refreshErro or refreshComplete,
     * which finish the given layout's state for that page. No loading view is shown.
     */
    @Override
    public void getList(int page, String type, SmartRefreshLayout smartRefreshLayout) {
        mModel.getList(page, type)
                .compose(mFragment.<JsonBean<YouHuiQuanBean>>bindToLifecycle())  //管理生命周期
                .subscribeOn(Schedulers.io())       //Scheduler来指定subscribe()发生时所在的线程
                .observeOn(AndroidSchedulers.mainThread())  //指定Subscriber的回调发生在主线程
                .subscribe(new Observer<JsonBean<YouHuiQuanBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<YouHuiQuanBean> jsonBean) {
                        if (jsonBean == null) {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                            return;
                        }
                        // On 200 the view always gets a new, non-null list. It holds the returned
                        // items when the data and its list are present and non-empty, and is empty
                        // otherwise. For example, a reply whose data is null still reaches
                        // getListSuccess with an empty list for that page.
                        if (jsonBean.getCode() == 200) {
                            YouHuiQuanBean sourceBean = jsonBean.getData();
                            ArrayList<YouHuiQuanBean.Item> mDatas = new ArrayList<>();
                            if (sourceBean != null && sourceBean.getList() != null
                                    && sourceBean.getList().size() > 0) {
                                mDatas.addAll(sourceBean.getList());
                            }
                            mView.getListSuccess(page, mDatas);
                        } else {
                            // A non-200 code only toasts the message through mView. The list is
                            // not touched, and the layout is still finished in onComplete.
                            if (!TextUtils.isEmpty(jsonBean.getMsg())) {
                                mView.showToast(jsonBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.refreshErro(page, smartRefreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshComplete(page, smartRefreshLayout);
                    }
                });
    }

    /**
     * recordIds and activityId are sent; position is only handed back so the view can update that
     * row on success. A non-200 code leaves the list as it is and toasts the message when present.
     */
    @Override
    public void deleteRecord(String recordIds, String activityId, int position) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.deleteRecord(recordIds, activityId)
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
                        if (jsonBean.getCode() == 200) {
                            mView.deleteRecordSuccess(position);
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
}
