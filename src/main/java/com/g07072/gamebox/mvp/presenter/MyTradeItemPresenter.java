/*
 * Runs five model requests: a paged record list and four single actions, three of them keyed by
 * wd_id. Each response becomes a view callback or a toast. Every request runs on the io scheduler,
 * is observed on the Android main thread and is bound to the activity lifecycle. Most responses
 * are JsonBean wrappers, where code 200 takes the success path and msg carries the server's text.
 * xiaJiaCount instead reads an ABCResult, whose A field is a numeric status and whose B text is
 * shown on failure. Any loading view shown at the start is dismissed in both onError and
 * onComplete. List positions passed in are handed back to the view only on success.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BeanNo;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MinBean;
import com.g07072.gamebox.bean.MyTradeBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.mvp.contract.MyTradeItemContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyTradeItemPresenter extends MyTradeItemContract.Presenter {
    @Override
    public void getMyTradeData(String type, int pagecode, boolean fromRefreshLayout, SmartRefreshLayout refreshLayout) {

        // fromRefreshLayout works the opposite way from MaiObjectPresenter's showLoading. The
        // dialog is shown only when fromRefreshLayout is false, and fromRefreshLayout requests are
        // settled through the refresh layout instead.
        if (!fromRefreshLayout) {
            mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        }

        // type and pagecode go straight to the model. The JsonBean wrapper is unpacked in onNext
        // below.
        mModel.getMyTradeData(type, pagecode)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<MyTradeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<MyTradeBean> bean) {

                        if (bean != null) {
                            // Code 200 with no data still calls the success callback, but with a
                            // null list, so the view must accept null. For example, page 2
                            // returning code 200 and null data gives getMyTradeDataSuccess(null,
                            // 2).
                            if (bean.getCode() == 200) {
                                if (bean.getData() != null) {
                                    mView.getMyTradeDataSuccess(bean.getData().getList(), pagecode);
                                } else {
                                    mView.getMyTradeDataSuccess(null, pagecode);

                                }
                            } else {
                                // Any other code only shows the server's msg, and only when it is
                                // non-empty. The view gets no callback, and the loading state is
                                // still ended in onComplete.
                                if (!TextUtils.isEmpty(bean.getMsg()))
                                    CommonUtils.showToast(bean.getMsg());
                            }
                        } else {
                            // A null wrapper shows the generic get_info_erro string because there
                            // is no server message to show.
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This matches the check above: fromRefreshLayout ends the refresh layout,
                        // otherwise the dialog shown at the start is dismissed.
                        if (fromRefreshLayout) {
                            CommonUtils.refreshErro(pagecode, refreshLayout);
                        } else {
                            mView.dismissLoadingView();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (fromRefreshLayout) {
                            CommonUtils.refreshComplete(pagecode, refreshLayout);
                        } else {
                            mView.dismissLoadingView();
                        }
                    }
                });
    }

    @Override
    public void xiaJiaCount(String wd_id, int position) {

        // This dialog is always shown here, with no flag, and it is dismissed in both onError and
        // onComplete.
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));

        mModel.xiaJiaCount(wd_id)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ABCResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ABCResult bean) {

                        // A must be present and must parse as a decimal int. The sign of that
                        // number decides the outcome.
                        if (bean != null && !TextUtils.isEmpty(bean.getA())) {

                            // Zero and positive values count as success. For example, "0" or "1"
                            // shows the fixed success toast and reports position, while "-1" falls
                            // to the else branch and shows B if B is non-empty.
                            if (Integer.parseInt(bean.getA()) >= 0) {
                                mView.showToast("下架成功");
                                // position is not used by the request. It is passed back unchanged
                                // so the view can act on the entry at that position.
                                mView.xiaJiaCountSuccess(position);
                            } else {

                                if (!TextUtils.isEmpty(bean.getB()))
                                    mView.showToast(bean.getB());
                            }
                        } else {

                            // Both a null result and an empty A land here with the generic error
                            // string.
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows a fixed failure message before the dialog is
                        // dismissed. onComplete does not run after onError, so the dismissal is
                        // needed here too.
                        mView.showToast("提交下架失败");
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {

                        mView.dismissLoadingView();
                    }
                });
    }

    @Override
    public void changePrice(String wd_id, String price, String type) {

        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));

        // price is sent as the caller's string, with no format check in this method.
        mModel.changePrice(wd_id, price, type)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<BeanNo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<BeanNo> bean) {
                        // A null wrapper produces no toast and no callback. Only the dismissal in
                        // onComplete follows.
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // On code 200 a fixed success toast is shown before
                                // changePriceSuccess, which takes no arguments.
                                CommonUtils.showToast("修改价格成功");
                                mView.changePriceSuccess();
                            } else {
                                if (!TextUtils.isEmpty(bean.getMsg())) {
                                    CommonUtils.showToast(bean.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        CommonUtils.showToast("修改价格失败");
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();

                    }
                });
    }

    @Override
    public void getMinSellMoney(String price, String pid, boolean showLoading) {

        // This method uses the waiting string instead of loading_refresh, and shows it only when
        // showLoading is set.
        if (showLoading) {
            mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        }

        mModel.getMinSellMoney(price, pid)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<MinBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<MinBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {

                                // Missing data is reported as a minimum of 0 instead of being
                                // skipped, so the view gets a callback on every code-200 response.
                                MinBean min = bean.getData();
                                int minPrice = 0;
                                if (min != null)
                                    minPrice = min.getMin_price();

                                mView.getMinSellMoneySuccess(minPrice);

                            }

                            // msg is shown whenever showLoading is true and msg is non-empty,
                            // whatever the code, so a success message can appear next to the
                            // callback. With showLoading false the query runs silently: for
                            // example, a non-200 code with a msg gives neither a toast nor a
                            // callback.
                            if (showLoading && !TextUtils.isEmpty(bean.getMsg())) {
                                mView.showToast(bean.getMsg());
                            }

                        } else {

                            // A null wrapper shows the generic error only when showLoading is
                            // true.
                            if (showLoading)
                                mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // dismissLoadingView runs even when showLoading was false and no dialog
                        // was shown, both here and in onComplete.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }

    @Override
    public void deleteRecord(String wd_id, String uid, int position) {

        // The waiting dialog is always shown and is dismissed in both terminal callbacks.
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));

        mModel.deleteRecord(wd_id, uid)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<NoBean> bean) {

                        if (bean != null) {

                            if (bean.getCode() == 200) {

                                // As in xiaJiaCount, position only goes back to the view, and only
                                // on code 200.
                                mView.deleteRecordSuccess(position);

                            } else {

                                if (!TextUtils.isEmpty(bean.getMsg())) {
                                    CommonUtils.showToast(bean.getMsg());
                                }
                            }

                        } else {

                            // A null wrapper gets the generic error string. A non-200 code without
                            // a msg shows nothing.
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failed request only dismisses the dialog and shows no toast, unlike
                        // xiaJiaCount and changePrice.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();

                    }
                });
    }
}
