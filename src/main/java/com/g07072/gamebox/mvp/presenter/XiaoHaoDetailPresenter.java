/*
 * Runs the network requests for the trade detail screen: listing details, delisting, changing the
 * price, the minimum sell price, group lists and chat records. Each method asks mModel for an
 * Observable, binds it to mActivity's lifecycle, runs it on the io scheduler and handles results
 * on the Android main thread. Each response is checked for null and a success code before the
 * matching mView callback runs. On failure, the server message or a generic error toast is shown
 * instead. Every method except getChatRecord may show a loading view first and dismisses it in
 * onError or onComplete.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BeanNo;
import com.g07072.gamebox.bean.GameChatBean;
import com.g07072.gamebox.bean.JoinChatBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MinBean;
import com.g07072.gamebox.bean.XiaoHaoDetailBean;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.mvp.contract.XiaoHaoDetailContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Uses mView, mModel and mActivity inherited from the contract's Presenter and keeps no state of
 * its own, so the calls do not depend on each other's order.
 */
public class XiaoHaoDetailPresenter extends XiaoHaoDetailContract.Presenter {

    //获取小号租售详情
    @Override
    public void getTradeDetail(String id) {
        // The loading view opens before the request, and both onError and onComplete dismiss it,
        // so it closes however the stream ends.
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        // bindToLifecycle disposes the subscription along with the activity. subscribeOn moves the
        // request off the main thread, and observeOn returns the callbacks to it so mView can
        // touch widgets. The other methods repeat this chain.
        mModel.getTradeDetail(id)
                .compose(mActivity.<XiaoHaoDetailBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XiaoHaoDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(XiaoHaoDetailBean data) {
                        // A null response or a missing item only shows a toast, and no view
                        // callback runs.
                        if (data != null && data.getItem() != null) {
                            mView.getTradeDetailSuccess(data.getItem());
                            //判断自己是否为发布者
                            if (data.getItem().getFlag() != null && data.getItem().getFlag().equals("0")) {
                                // This runs after getTradeDetailSuccess, so the view already has
                                // the item when told the current user posted it. A null flag or
                                // any value other than "0" skips it.
                                mView.tradeIsSelf();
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

    //下架
    @Override
    public void xiaJiaCount(String id) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.xiaJiaCount(id)
                .compose(mActivity.<ABCResult>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ABCResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ABCResult data) {
                        // Success comes from parsing A as an integer. "0" or "1" counts as
                        // delisted, while "-3" shows B if B is not empty. An empty or null A gets
                        // the generic error toast.
                        if (data != null && !TextUtils.isEmpty(data.getA())) {
                            int code = Integer.parseInt(data.getA());
                            if (code >= 0) {
                                mView.showToast("下架成功");
                                mView.xiaJiaCountSuccess();
                            } else {
                                if (!TextUtils.isEmpty(data.getB()))
                                    mView.showToast(data.getB());
                            }
                        } else {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rx calls no onComplete after onError, so the loading view must also be
                        // dismissed here.
                        mView.showToast("提交下架失败");
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }

    //小号修改价格
    @Override
    public void changePrice(String id, String password, String price) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.changePrice(id, password, price)
                .compose(mActivity.<JsonBean<BeanNo>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<BeanNo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<BeanNo> bean) {
                        // Only code 200 counts as success, and any other code toasts the server
                        // message if there is one. A null bean shows nothing, though the loading
                        // view still closes.
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                CommonUtils.showToast("修改价格成功");
                                mView.changePriceSuccess();
                            } else {
                                if (!TextUtils.isEmpty(bean.getMsg()))
                                    CommonUtils.showToast(bean.getMsg());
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

    //获取小号最低出售价格
    @Override
    public void getMinSellMoney(String id, String type, boolean isShowTip) {
        // isShowTip picks a visible or silent fetch and gates the loading view and every toast.
        // dismissLoadingView still runs at the end in both cases.
        if (isShowTip)
            mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.getMinSellMoney(id, type)
                .compose(mActivity.<JsonBean<MinBean>>bindToLifecycle())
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
                                // The price falls back to 0 when a code 200 response has no data,
                                // so the view always gets a number on success.
                                int price = 0;
                                if (bean.getData() != null) {
                                    price = bean.getData().getMin_price();
                                }
                                mView.getMinSellMoneySuccess(price);
                            }
                            // With isShowTip set, the server message is toasted after a success
                            // too, not only after a failure.
                            if (isShowTip && !TextUtils.isEmpty(bean.getMsg()))
                                mView.showToast(bean.getMsg());
                        } else {
                            if (isShowTip)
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

    //获取群列表
    @Override
    public void getGroupList(String sell_id) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.getGroupList(sell_id)
                .compose(mActivity.<JsonBean<JoinChatBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<JoinChatBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<JoinChatBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // The data is passed on as it is and may be null.
                                mView.getGroupListSuccess(bean.getData());
                            } else {
                                if (!TextUtils.isEmpty(bean.getMsg()))
                                    CommonUtils.showToast(bean.getMsg());
                            }
                        } else {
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

    @Override
    public void getChatRecord(String user_id) {
        // No loading view is shown here, so onError and onComplete have nothing to dismiss and a
        // failed request shows no message.
        mModel.getChatRecord(user_id)
                .compose(mActivity.<JsonBean<GameChatBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<GameChatBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<GameChatBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // Copying into a new ArrayList gives the view a non-null list,
                                // which is empty when the data or its list is null.
                                ArrayList<GameChatBean.Item> allData = new ArrayList<>();
                                if (bean.getData() != null && bean.getData().getList() != null)
                                    allData.addAll(bean.getData().getList());
                                mView.getChatRecordSuccess(allData);
                            } else {
                                if (!TextUtils.isEmpty(bean.getMsg()))
                                    mView.showToast(bean.getMsg());
                            }
                        } else {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
