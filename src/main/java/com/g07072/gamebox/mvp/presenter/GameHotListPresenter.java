/*
 * Loads the data for a hot-games list screen, either as the full main data set or as a game list
 * for one id, and feeds both into the view's getMainDataSuccess callback. Requests are bound to
 * the activity lifecycle, fetched on io and observed on the main thread. Neither request shows a
 * loading view. Each ends the supplied refresh layout through CommonUtils with page 1, so these
 * loads act as first-page refreshes.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MainGameList;
import com.g07072.gamebox.domain.MainDataResult;
import com.g07072.gamebox.mvp.contract.GameHotListContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GameHotListPresenter extends GameHotListContract.Presenter {

    @Override
    public void getMainData(SmartRefreshLayout refreshLayout) {
        mModel.getMainData().compose(mActivity.<MainDataResult>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MainDataResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MainDataResult mainDataResult) {
                        // A null result is dropped with no message, unlike getMainGameList, which
                        // toasts on a null reply.
                        if (mainDataResult != null) {
                            mView.getMainDataSuccess(mainDataResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The page is fixed at 1 here and in getMainGameList, since neither
                        // request takes a page number.
                        CommonUtils.refreshErro(1, refreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshComplete(1, refreshLayout);
                    }
                });
    }

    @Override
    public void getMainGameList(String id, SmartRefreshLayout refreshLayout) {
        mModel.getMainGameList(id).compose(mActivity.<JsonBean<MainGameList>>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<MainGameList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<MainGameList> mainGameListJsonBean) {
                        // There are three outcomes. Code 200 with a success payload goes to the
                        // view. Other codes toast the server message if there is one. A null reply
                        // toasts the generic get_info_erro string. A 200 reply that lacks data or
                        // success is ignored.
                        if (mainGameListJsonBean != null) {
                            if (mainGameListJsonBean.getCode() == 200) {
                                if (mainGameListJsonBean.getData() != null && mainGameListJsonBean.getData().getSuccess() != null) {
                                    mView.getMainDataSuccess(mainGameListJsonBean.getData().getSuccess());
                                }
                            } else {
                                if (!TextUtils.isEmpty(mainGameListJsonBean.getMsg())) {
                                    CommonUtils.showToast(mainGameListJsonBean.getMsg());
                                }
                            }
                        } else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error and completion both release the refresh layout, so its state ends
                        // whichever way the stream terminates.
                        CommonUtils.refreshErro(1, refreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshComplete(1, refreshLayout);
                    }
                });
    }


}
