/*
 * Drives a gift detail screen by fetching a gift code and share info through the model. The
 * network work runs on the io scheduler and results come back on the main thread. Each request
 * shows the loading view first and hides it from whichever terminal callback arrives. Gift code
 * failures toast a retry message tagged 101 to 104, depending on where the check failed. Both
 * streams are bound to the activity lifecycle.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.ShareBean;
import com.g07072.gamebox.domain.GiftCode;
import com.g07072.gamebox.mvp.contract.GiftDetailContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GiftDetailPresenter extends GiftDetailContract.Presenter {
    /**
     * Requests the code for game_giftcode_id and, on success, passes only the code string to the
     * view. Each failed check ends in a toast and skips the success callback.
     */
    @Override
    public void getGameGiftCode(String game_giftcode_id) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        // bindToLifecycle ties the request to the activity. subscribeOn moves the model call onto
        // the io scheduler, and observeOn brings the callbacks back to the main thread, where the
        // view methods run.
        mModel.getGameGiftCode(game_giftcode_id)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GiftCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GiftCode giftCode) {
                        // A null reply toasts the 102 message. The loading view is still hidden
                        // afterwards by onComplete.
                        if (giftCode == null) {
                            mView.showToast("获取礼包码失败，请稍后重试(102)");
                            return;
                        }
                        // The nested c field and its code are checked before a. This means a reply
                        // with a equal to 1 but an empty code toasts 103 instead of handing an
                        // empty code to the view.
                        if (giftCode.getC() == null || TextUtils.isEmpty(giftCode.getC().getCode())) {
                            mView.showToast("获取礼包码失败，请稍后重试(103)");
                            return;
                        }
                        // Only a equal to 1 counts as success. For example, a=0 with b "x" toasts
                        // "x", and a=0 with an empty b toasts the 104 message.
                        if (giftCode.getA() == 1) {
                            mView.getGameGiftCodeSuccess(giftCode.getC().getCode());
                        } else {
                            CommonUtils.showToast(TextUtils.isEmpty(giftCode.getB()) ?
                                    "获取礼包码失败，请稍后重试(104)" : giftCode.getB());
                        }

                    }

                    // A stream that ends in an error gets no onComplete. So this path must toast
                    // the 101 message and dismiss the loading view itself.
                    @Override
                    public void onError(Throwable e) {
                        mView.showToast("获取礼包码失败，请稍后重试(101)");
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }

    /**
     * Only gid and pid are sent to the model. gid, djqId and position are handed back unchanged to
     * shareInfoSuccess, alongside the success payload.
     */
    @Override
    public void getShareInfo(final String gid, final String djqId, final int position, String pid) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getShareInfo(gid, pid)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<ShareBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonBean<ShareBean> data) {
                        // A null reply is dropped without a toast. The loading view is still
                        // cleared in onComplete.
                        if (data == null) {
                            return;
                        }
                        // A 200 reply without data or its success field toasts a fixed failure
                        // text. A non-200 reply toasts the server msg only when it is non-empty;
                        // otherwise it shows nothing.
                        if (data.getCode() == 200) {
                            if (data.getData() == null || data.getData().getSuccess() == null) {
                                CommonUtils.showToast("获取分享信息失败");
                                return;
                            }
                            mView.shareInfoSuccess(data.getData().getSuccess(),
                                    gid, djqId, position);
                        } else {
                            if (!TextUtils.isEmpty(data.getMsg())) {
                                CommonUtils.showToast(data.getMsg());
                            }
                        }
                    }

                    // Unlike the gift code path, an error here shows no toast and only hides the
                    // loading view.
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
