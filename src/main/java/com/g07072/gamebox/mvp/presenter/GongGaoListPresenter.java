/*
 * Manages an author's paged notice list: loading a page, deleting one entry and submitting a new
 * order. Replies are JsonBean wrappers in which code 200 means success and msg is optional server
 * text shown as a toast. The list load reports through a SmartRefreshLayout instead of the loading
 * view. Delete shows and dismisses the loading view, while ordering only dismisses it. All three
 * run the model call on the io scheduler and deliver results on the main thread, bound to the
 * activity lifecycle.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.GongGaoBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.GongGaoListContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class GongGaoListPresenter extends GongGaoListContract.Presenter {

    /**
     * Loads page pagecode for author_id. The same page number is passed back to
     * getGongGaoListSuccess and to both refresh helpers.
     */
    @Override
    public void getGongGaoList(String author_id, final int pagecode, final SmartRefreshLayout srlShuaXin) {
        mModel.getGongGaoList(author_id, pagecode)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<GongGaoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<GongGaoBean> data) {
                        if (data != null) {
                            if (data.getCode() == 200) {
                                // The nested ternary yields null when data is missing. The view
                                // must therefore accept a null list for a 200 reply; for example,
                                // code 200 with null data passes null with the page.
                                ArrayList gongGaos = data.getData() == null ? null :
                                        data.getData().getList() == null ? null : data.getData().getList();
                                mView.getGongGaoListSuccess(gongGaos, pagecode);
                            } else {
                                // A non-200 reply updates nothing in the view. Its message is
                                // toasted only when present.
                                if (!TextUtils.isEmpty(data.getMsg())) {
                                    CommonUtils.showToast(data.getMsg());
                                }
                            }
                        } else {
                            // A null reply toasts the shared get_info_erro string instead of a
                            // server message.
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    // A failed load ends the refresh state through the shared error helper,
                    // passing the page. A successful stream uses the completion helper in
                    // onComplete, and only one of the two runs per request.
                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.refreshErro(pagecode, srlShuaXin);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshComplete(pagecode, srlShuaXin);
                    }
                });
    }

    /**
     * Deletes the entry identified by author_id. position is not sent; it returns to
     * deleteGongGaoSuccess only when the code is 200.
     */
    @Override
    public void deleteGongGao(String author_id, final int position) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.deleteGongGao(author_id)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<NoBean> data) {
                        if (data != null) {
                            if (data.getCode() == 200) {
                                mView.deleteGongGaoSuccess(position);
                            }
                            // The server message is toasted regardless of code. Both a successful
                            // and a failed delete show it when it is non-empty.
                            if (!TextUtils.isEmpty(data.getMsg())) {
                                CommonUtils.showToast(data.getMsg());
                            }
                        } else {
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

    /**
     * Sends notice_order for authorId. The view gets no success callback, so a problem is shown
     * only through a toast.
     */
    @Override
    public void orderGongGao(String notice_order, String authorId) {
        mModel.orderGongGao(notice_order, authorId)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<NoBean> data) {
                        if (data != null) {
                            // The fixed reorder-failure text needs both a non-200 code and a
                            // non-empty msg. For example, code 500 with an empty msg shows
                            // nothing, and the server msg itself is never shown here.
                            if (data.getCode() != 200 && !TextUtils.isEmpty(data.getMsg())) {
                                CommonUtils.showToast("重新排序失败，请稍后重试");
                            }
                        } else {
                            // A null reply falls back to the shared get_info_erro toast.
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
