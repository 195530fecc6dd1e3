/*
 * Serves the game search screen with two independent requests: one loads the available game types
 * and one loads games matching a keyword. Both subscribe on the IO scheduler and deliver on the
 * main thread. Only the keyword search reports back to a refresh layout.
 */
package com.g07072.gamebox.mvp.presenter;

import com.g07072.gamebox.domain.AllGameResult;
import com.g07072.gamebox.domain.GameTypeResult;
import com.g07072.gamebox.mvp.contract.SearchGameContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchGamePresenter extends SearchGameContract.Presenter{
    @Override
    public void getSearchType(String type, String cpsId) {
        // The result is passed straight to the view with no check on its content.
        mModel.getSearchType(type,cpsId).compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GameTypeResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GameTypeResult gameTypeResult) {
                        mView.getSearchTypeSuccess(gameTypeResult);
                    }

                    // A failed type request is ignored: the view receives nothing and no message
                    // is shown.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void searchGameList(String keyword, final SmartRefreshLayout refreshLayout) {
        // The keyword search has no paging, so the list is always treated as page 1.
        mModel.searchGameList(keyword).compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<AllGameResult.ListsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<AllGameResult.ListsBean> listsBeans) {
                        mView.searchGameListSuccess(listsBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Page 1 is hard-coded here and in onComplete because this search has no
                        // page parameter to pass on.
                        CommonUtils.refreshErro(1,refreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshComplete(1,refreshLayout);
                    }
                });
    }
}
