/*
 * Loads a game list through the model and passes it to the view when the reply's status field
 * equals "1"; other replies show their own message. No loading indicator is used. Instead the
 * supplied SmartRefreshLayout is finished through CommonUtils: it is marked as failed on error and
 * as complete otherwise.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.DealsellGame;
import com.g07072.gamebox.mvp.contract.SelectGameContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SelectGamePresenter extends SelectGameContract.Presenter {
    @Override
    public void getSelectGame(final SmartRefreshLayout smartRefreshLayout) {
        mModel.getSelectGame()
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DealsellGame>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DealsellGame result) {
                        if (result != null) {
                            // The null check comes first, so a missing status falls into the else
                            // branch instead of throwing; any other value, such as "0", is treated
                            // as a failure.
                            if (result.getA() != null && result.getA().equals("1")) {
                                mView.getSelectGameSuccess(result);
                            } else {
                                // A failure reply with an empty message shows nothing.
                                if(!TextUtils.isEmpty(result.getB())) mView.showToast(result.getB());
                            }
                        } else {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The layout is passed in so the pull-to-refresh state ends even when the
                        // request fails.
                        CommonUtils.refreshErro(1, smartRefreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshComplete(1, smartRefreshLayout);
                    }
                });
    }
}
