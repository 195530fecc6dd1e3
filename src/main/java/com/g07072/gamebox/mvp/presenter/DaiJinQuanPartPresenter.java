/*
 * Drives the voucher section of a game page: each method asks mModel for data, runs the request on
 * the IO scheduler, and handles the JsonBean reply on the Android main thread. A reply with code
 * 200 goes to a matching mView callback; other replies or a missing body lead to a toast. Each
 * subscription is bound to mActivity's lifecycle through compose, so it stops when that lifecycle
 * ends. The claim, share and VIP-claim calls show a loading view first and dismiss it in both
 * onError and onComplete. The list fetch instead passes its SmartRefreshLayout to
 * CommonUtils.refreshErro when the stream ends.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.DjqPartBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.ShareBean;
import com.g07072.gamebox.mvp.contract.DaiJinQuanPartContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DaiJinQuanPartPresenter extends DaiJinQuanPartContract.Presenter {
    @Override
    public void getGameDaiJinQuanPart(String gid, SmartRefreshLayout refreshLayout) {
        // Loads the voucher list for game gid; the refresh layout is captured only so the terminal
        // callbacks can pass it on.
        mModel.getGameDaiJinQuanPart(gid).compose(mActivity.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonBean<DjqPartBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JsonBean<DjqPartBean> bean) {
                // A null reply gets the generic get_info_erro toast, while a non-200 reply with an
                // empty message shows nothing at all.
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        mView.getGameDaiJinQuanPartSuccess(bean.getData());
                    } else if (!TextUtils.isEmpty(bean.getMsg())) {
                        CommonUtils.showToast(bean.getMsg());
                    }
                } else {
                    CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Called with the same arguments on error and on completion, so the refresh layout
                // gets the same handling however the stream ends.
                CommonUtils.refreshErro(1, refreshLayout);
            }

            @Override
            public void onComplete() {
                CommonUtils.refreshErro(1, refreshLayout);
            }
        });
    }

    @Override
    public void lingQuDaiJinQuan(String gid, String djqId, int position) {
        // The loading view must be shown before subscribing, because onError or onComplete is what
        // dismisses it.
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.lingQuDaiJinQuan(gid, djqId).compose(mActivity.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonBean<NoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JsonBean<NoBean> bean) {
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        // Only the position goes back, so the view locates the claimed row in its
                        // own list rather than getting fresh data.
                        mView.lingQuDaiJinQuanSuccess(position);
                    } else {
                        // The three failure texts differ only in the number in parentheses, which
                        // tells a server refusal (102), a null reply (103) and a transport error
                        // (101) apart.
                        CommonUtils.showToast(TextUtils.isEmpty(bean.getMsg()) ? "获取代金券失败，请稍后重试(102)" : bean.getMsg());
                    }
                } else {
                    CommonUtils.showToast("获取代金券失败，请稍后重试(103)");
                }
            }

            @Override
            public void onError(Throwable e) {
                // RxJava ends a stream with either onError or onComplete, not both, so dismissing
                // in each hides the loading view exactly once.
                mView.dismissLoadingView();
                mView.showToast("获取代金券失败，请稍后重试(101)");
            }

            @Override
            public void onComplete() {
                mView.dismissLoadingView();
            }
        });
    }

    @Override
    public void getShareInfo(String gid, String djqId, int position, String shareId) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        // Only gid and shareId go to the server; djqId and position are kept in the closure and
        // handed back with the share data so the view can finish the claim it started.
        mModel.getShareInfo(gid, shareId).compose(mActivity.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonBean<ShareBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JsonBean<ShareBean> bean) {
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        // A 200 reply still counts as a failure when its data or its success field
                        // is missing, since the view callback needs that success value.
                        if (bean.getData() == null || bean.getData().getSuccess() == null) {
                            CommonUtils.showToast("获取分享信息失败");
                        } else {
                            mView.shareInfoSuccess(bean.getData().getSuccess(), gid, djqId, position);
                        }
                    } else if (!TextUtils.isEmpty(bean.getMsg())) {
                        CommonUtils.showToast(bean.getMsg());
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

    @Override
    public void lingQuVipDjq(String djqId) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.lingQuVipDjq(djqId).compose(mActivity.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonBean<NoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JsonBean<NoBean> bean) {
                // Unlike the other calls, the server message is toasted whenever it is present,
                // including after a successful claim, so a 200 reply can both notify the view and
                // show its text.
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        mView.lingQuVipDjqSuccess();
                    }
                    if (!TextUtils.isEmpty(bean.getMsg())) {
                        CommonUtils.showToast(bean.getMsg());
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
