/*
 * Drives a game's gift screen through three model requests: a paged gift list, claiming a gift
 * code for one list row, and fetching share info for a row. Each request is bound to the activity
 * lifecycle, runs on the io scheduler and reports on the main thread. The row position and ids
 * pass unchanged to the view callbacks, so the view can update the right item. The code and share
 * requests show a loading view that their ending callbacks dismiss. The list request instead hands
 * its end to the refresh layout together with the page number.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.ShareBean;
import com.g07072.gamebox.domain.GameDetialGiftBag;
import com.g07072.gamebox.domain.GiftCode;
import com.g07072.gamebox.mvp.contract.GameGiftContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GameGiftPresenter extends GameGiftContract.Presenter {
    @Override
    public void getGameGift(String gameId, SmartRefreshLayout refreshLayout, int page) {
        // No loading view is shown here. The same page value goes to the model and to both
        // CommonUtils refresh helpers, so they see the page that was actually requested.
        mModel.getGameGift(gameId, page).compose(mActivity.<GameDetialGiftBag>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GameDetialGiftBag>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GameDetialGiftBag gameDetialGiftBag) {
                        mView.getGameGiftSuccess(gameDetialGiftBag);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error and completion both pass the page and layout to CommonUtils, so
                        // the layout is handed back on either outcome.
                        CommonUtils.refreshErro(page, refreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshComplete(page, refreshLayout);
                    }
                });
    }

    @Override
    public void getGameGiftCode(String gameId, final int position) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getGameGiftCode(gameId).compose(mActivity.<GiftCode>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GiftCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GiftCode giftCode) {
                        // The checks run in a fixed order, and each failing one stops with its own
                        // toast tag: a null reply gives 102, a missing code gives 103, then a
                        // status A other than 1 gives 104 or the server text. Because the code
                        // check comes first, a reply without C reports 103 even when A is not 1.
                        if (giftCode == null) {
                            mView.showToast("获取礼包码失败，请稍后重试(102)");
                            return;
                        }
                        if (giftCode.getC() == null || TextUtils.isEmpty(giftCode.getC().getCode())) {
                            mView.showToast("获取礼包码失败，请稍后重试(103)");
                            return;
                        }
                        // Only A == 1 counts as success. Otherwise the text in B is shown when it
                        // is present.
                        if (giftCode.getA() != 1) {
                            if (TextUtils.isEmpty(giftCode.getB())) {
                                CommonUtils.showToast("获取礼包码失败，请稍后重试(104)");
                            } else {
                                CommonUtils.showToast(giftCode.getB());
                            }
                            return;
                        }
                        mView.getGameGiftCodeSuccess(giftCode.getC().getCode(), position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures land here with tag 101. The loading view must
                        // be dismissed here too, because onComplete does not follow an error.
                        mView.showToast("获取礼包码失败，请稍后重试(101)");
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }

    @Override
    public void getShareInfo(final String gid, final String djqId, final int position, String shareId) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getShareInfo(gid, shareId).compose(mActivity.<JsonBean<ShareBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<ShareBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<ShareBean> shareBeanJsonBean) {
                        // Only code 200 with a non-null success payload reaches the view. A null
                        // reply, or a non-200 reply with no message, ends silently apart from the
                        // loading view being dismissed.
                        if (shareBeanJsonBean != null) {
                            if (shareBeanJsonBean.getCode() == 200) {
                                if (shareBeanJsonBean.getData() == null || shareBeanJsonBean.getData().getSuccess() == null) {
                                    CommonUtils.showToast("获取分享信息失败");
                                } else {
                                    mView.shareInfoSuccess(shareBeanJsonBean.getData().getSuccess(), gid, djqId, position);
                                }
                            } else {
                                if (!TextUtils.isEmpty(shareBeanJsonBean.getMsg())) {
                                    CommonUtils.showToast(shareBeanJsonBean.getMsg());
                                }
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
