/*
 * Runs the main screen's network requests and hands each outcome to mView. Every method follows
 * one chain: the model builds the request, bindToLifecycle ties it to the host activity, and the
 * work runs on the io scheduler. setContext and setViewAndModel must come first, since every call
 * uses mModel and mActivity. Most requests report only success and stay silent on failure.
 * getUpdateInfo and getRealStatus always answer, so the view can move on. giftActivity and
 * getRecycleStatus wrap their request in a loading dialog.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.AdminBean;
import com.g07072.gamebox.bean.CheckVipBean;
import com.g07072.gamebox.bean.GiftImgBean;
import com.g07072.gamebox.bean.GiftOutBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.LayoutOutBean;
import com.g07072.gamebox.bean.MainNoReadBean;
import com.g07072.gamebox.bean.RealStatusBean;
import com.g07072.gamebox.bean.RecycleStatusBean;
import com.g07072.gamebox.domain.FlashCommodityResult;
import com.g07072.gamebox.domain.GameDetail;
import com.g07072.gamebox.domain.UpdateResult;
import com.g07072.gamebox.mvp.contract.FirstContract;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the main screen: update check, real-name status, badges, promotion pop-up,
 * flash sale, admin and VIP state. All callbacks run on the main thread, bound to mActivity.
 */
public class FirstPresenter extends FirstContract.Presenter {

    /**
     * The view goes on with ignoreUpdate whenever no newer version is offered, the request fails
     * included, so the start-up chain never stops here.
     */
    @Override
    public void getUpdateInfo(String versionCode, String channelCode) {
        // bindToLifecycle completes the stream at the lifecycle event opposite to the one it was
        // subscribed in, such as onDestroy for a call made in onCreate, so a late reply is never
        // delivered to onNext.
        mModel.getUpdateInfo(versionCode, channelCode)
                .compose(mActivity.<UpdateResult>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateResult>() {
                    // The Disposable is not kept; ending the request is left to the lifecycle
                    // binding, as in every method below.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpdateResult result) {
                        // An update is offered only when a is "1", c is present and c's version
                        // parses above the installed version code. With 104 installed, "105" shows
                        // the update, while "104", "1.0.5" or a null version go to ignoreUpdate.
                        if (result != null && "1".equals(result.getA()) && result.getC() != null
                                && isNewer(result.getC().getVersion())) {
                            mView.needShowUpdate(result.getC());
                        } else {
                            mView.ignoreUpdate();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.ignoreUpdate();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The server's version is the version code it offers; a non-number is never newer.
     */
    private boolean isNewer(String version) {
        try {
            // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text,
            // and all three count as not newer.
            return Integer.parseInt(version) > APPUtil.getVersionCode(mContext);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Any failure reports status 0 (no real-name step), so the view still opens its first tab.
     */
    @Override
    public void getRealStatus() {
        mModel.getRealStatus()
                .compose(mActivity.<JsonBean<RealStatusBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<RealStatusBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<RealStatusBean> bean) {
                        // A 200 reply with data passes getRealTypeBox unchanged. A 200 reply
                        // without data is treated like any other code.
                        if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                            mView.getRealStatusSuccess(bean.getData().getRealTypeBox());
                        } else {
                            mView.getRealStatusSuccess(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getRealStatusSuccess(0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void mainNoRed() {
        mModel.mainNoRed()
                .compose(mActivity.<JsonBean<MainNoReadBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<MainNoReadBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<MainNoReadBean> bean) {
                        // The data goes to the view unchecked, so mainNoRedSuccess may receive
                        // null on a 200 reply. Other codes and errors never call the view.
                        if (bean != null && bean.getCode() == 200) {
                            mView.mainNoRedSuccess(bean.getData());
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

    @Override
    public void giftActivity() {
        // The dialog opens before the request and closes only in onComplete or onError, never in
        // onNext, so it stays up while the result is handled. A non-200 reply, or one without
        // data, shows the server's message only when that message is non-empty. A null bean shows
        // the generic error text.
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.giftActivity()
                .compose(mActivity.<JsonBean<GiftOutBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<GiftOutBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<GiftOutBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200 && bean.getData() != null) {
                                mView.giftActivitySuccess(bean.getData());
                            } else if (!TextUtils.isEmpty(bean.getMsg())) {
                                CommonUtils.showToast(bean.getMsg());
                            }
                        } else {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the dialog closes and the user gets no message.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }

    @Override
    public void isUserAdmin(String gameId) {
        mModel.isUserAdmin(gameId)
                .compose(mActivity.<JsonBean<AdminBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<AdminBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<AdminBean> bean) {
                        // Only a 200 reply with data reaches the view; anything else, errors
                        // included, never calls it.
                        if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                            mView.isUserAdmin(bean.getData().isAdmin());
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

    @Override
    public void getGameDetail(String gid, String imei, String type) {
        mModel.getGameDetail(gid, imei, type)
                .compose(mActivity.<GameDetail>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GameDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GameDetail result) {
                        // There is no status check here: the whole result goes to the view, which
                        // has to judge success itself, and errors are dropped without notice.
                        mView.getGameDetailSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getFlashSell() {
        mModel.getFlashSell()
                .compose(mActivity.<FlashCommodityResult>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FlashCommodityResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FlashCommodityResult result) {
                        // As in getGameDetail, the raw result goes to the view and errors are
                        // ignored.
                        mView.getFlashSellSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void giftImgActivity() {
        mModel.giftImgActivity()
                .compose(mActivity.<JsonBean<GiftImgBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<GiftImgBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<GiftImgBean> bean) {
                        // Like mainNoRed, a 200 reply passes its data even when that data is null.
                        if (bean != null && bean.getCode() == 200) {
                            mView.giftImgActivitySuccess(bean.getData());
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

    @Override
    public void checkVipTime() {
        mModel.checkVipTime()
                .compose(mActivity.<JsonBean<CheckVipBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<CheckVipBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<CheckVipBean> bean) {
                        if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                            // Only the expiry time reaches the view, and only from a 200 reply
                            // with data.
                            mView.checkVipTimeSuccess(bean.getData().getVip_expiry_time());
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

    @Override
    public void getLayoutType(String layoutType) {
        mModel.getLayoutType(layoutType)
                .compose(mActivity.<JsonBean<LayoutOutBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<LayoutOutBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<LayoutOutBean> bean) {
                        if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                            // data is checked for null, but getSuccess() is passed as it is,
                            // possibly null.
                            mView.getLayoutTypeSuccess(bean.getData().getSuccess());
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

    /**
     * Status 0 means recycling is closed; the server's message says so.
     */
    @Override
    public void getRecycleStatus() {
        // The dialog text differs from giftActivity's, but the open-and-close pattern is the same.
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getRecycleStatus()
                .compose(mActivity.<JsonBean<RecycleStatusBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<RecycleStatusBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<RecycleStatusBean> bean) {
                        // The branches are tested in order. A null bean, or a 200 reply missing
                        // data or success, shows the generic error. A 200 reply that reaches the
                        // second test therefore has both, and a status other than 0 opens
                        // recycling through getRecycleStatus. Everything else, meaning a 200 reply
                        // with status 0 or any other code, shows the server's message when it is
                        // non-empty. So code 200 with status 1 opens recycling, and a non-200
                        // reply toasts its message without reading data.
                        if (bean == null || (bean.getCode() == 200 && (bean.getData() == null || bean.getData().getSuccess() == null))) {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        } else if (bean.getCode() == 200 && bean.getData().getSuccess().getStatus() != 0) {
                            mView.getRecycleStatus();
                        } else if (!TextUtils.isEmpty(bean.getMsg())) {
                            CommonUtils.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only closes the dialog; nothing tells the user the request
                        // failed.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
